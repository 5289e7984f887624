/*
 * Shows a short toast with the download success flag on the activity. The flag is fixed at
 * construction, and AliyunDownloadListener runs this through runOnUiThread.
 */
package app.ui.callback;

import android.widget.Toast;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

public final class DownloadToastRunnable implements Runnable {
    public final AliyunDemoActivity activity;
    public final boolean success;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "downloadFile success: " + this.success, Toast.LENGTH_SHORT).show();
    }

    public DownloadToastRunnable(AliyunDemoActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }
}
