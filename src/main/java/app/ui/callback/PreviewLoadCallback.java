package app.ui.callback;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevia.sz.ui.activity.PreviewActivity;
import com.qixinginc.module.editview.StickerHelper;

/**
 * Reads the shown page from its files, in the background, and hands it to the edit view.
 */
public final class PreviewLoadCallback implements Runnable {
    public final PreviewActivity activity;

    public PreviewLoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            StickerHelper stickerHelper = new StickerHelper();
            stickerHelper.read(activity, activity.accountsTable.getUUID());
            activity.editView.setEditInfo(stickerHelper);
        } catch (Exception e) {
            LogUtils.e(PreviewActivity.TAG, e);
        }
    }
}
