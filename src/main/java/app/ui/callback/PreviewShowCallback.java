package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.ui.activity.PreviewActivity;

/**
 * After the load: a page that could not be read closes the preview, a read one is shown.
 */
public final class PreviewShowCallback implements Runnable {
    public final PreviewActivity activity;

    public PreviewShowCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.editView.stickerHelper == null) {
            ToastUtils.showShort("手帐读取失败");
            activity.finishPage(false);
            return;
        }
        activity.editView.post(new PreviewRefreshTask(activity));
    }
}
