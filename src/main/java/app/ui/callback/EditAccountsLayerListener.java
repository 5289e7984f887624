/*
 * Opens the text editing dialog for stickers on the edit screen. Selecting an existing text
 * sticker and asking to add text both show AddTextDialog for that sticker. They differ only in the
 * callback: TextEditCallback for a selection, TextChangeListener for adding. The callback is
 * assigned before show, so it is in place before the dialog appears.
 */
package app.ui.callback;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextSticker;

import app.ui.dialog.AddTextDialog;

public class EditAccountsLayerListener implements StickerHelper.OnItemEditListener {
    public final EditAccountsActivity activity;

    @Override
    public void onItemSelected(TextSticker mutableTextLayer) {

        LogUtils.log(Log.DEBUG, EditAccountsActivity.TAG, "mutableTextLayer");

        AddTextDialog addTextDialog = new AddTextDialog(mutableTextLayer);

        addTextDialog.listener = new TextEditCallback(this, mutableTextLayer);

        // Both paths use the same fragment tag.
        addTextDialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }

    @Override
    public void showAddTextDialog(TextSticker stickerLayer) {

        LogUtils.log(Log.DEBUG, EditAccountsActivity.TAG, "stickerLayer");

        AddTextDialog addTextDialog = new AddTextDialog(stickerLayer);

        addTextDialog.listener = new TextChangeListener(this, stickerLayer);

        addTextDialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }

    public EditAccountsLayerListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
