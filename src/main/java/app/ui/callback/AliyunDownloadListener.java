/*
 * Turns an OSS download result into a toast. The flag goes to DownloadToastRunnable, posted
 * through runOnUiThread so it runs on the activity's UI thread.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import core.cloud.oss.OssDownloadListener;

public final class AliyunDownloadListener implements OssDownloadListener {
    public final AliyunDemoActivity activity;

    @Override
    public final void onResult(boolean it) {
        this.activity.runOnUiThread(new DownloadToastRunnable(this.activity, it));
    }

    public AliyunDownloadListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }
}
