/*
 * On every change reported by the sticker helper, rebinds the demo activity's edit view to that
 * helper so it shows the new sticker state. The changed flag is ignored.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.DemoActivity;

import com.qixinginc.module.editview.StickerHelper;

public final class DemoInfoCallback implements StickerHelper.OnChangeListener {
    public final DemoActivity activity;

    public DemoInfoCallback(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public final void onChanged(boolean changed) {
        this.activity.editView.setEditInfo(this.activity.stickerHelper);
    }
}
