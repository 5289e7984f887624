package app.ui.callback;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.qixinginc.module.editview.StickerHelper;

public final class EditAccountsInfoCallback implements StickerHelper.OnChangeListener {
    public final EditAccountsActivity activity;

    public EditAccountsInfoCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    /**
     * The changed flag is ignored; stickerHelper is rebound on every change, and its selected
     * item becomes the layer the seek bar acts on.
     */
    @Override
    public final void onChanged(boolean changed) {
        this.activity.editView.setEditInfo(this.activity.stickerHelper);
        this.activity.currentLayer = this.activity.stickerHelper.selectedItem;
    }
}
