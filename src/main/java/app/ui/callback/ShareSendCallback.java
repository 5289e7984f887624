/*
 * Runs after the share image step: with no file it shows a failure toast, and otherwise it offers
 * the PNG to other apps through the system chooser.
 */
package app.ui.callback;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pelvevia.sz.ui.activity.PreviewActivity;

/**
 * Shares the page's PNG through the system chooser, or tells that it could not be made.
 */
public final class ShareSendCallback implements Runnable {
    public final PreviewActivity activity;

    public ShareSendCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.imageFile == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The file is turned into a content URI, and the read-grant flag lets the app the user
        // picks open it.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(activity.imageFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享手帐"));
    }
}
