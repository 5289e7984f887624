/*
 * Turns an OSS upload result into a toast by posting UploadToastRunnable with the success flag
 * through runOnUiThread onto the activity's UI thread.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import core.cloud.oss.OssUploadListener;

public final class AliyunStatusListener implements OssUploadListener {
    public final AliyunDemoActivity activity;

    @Override
    public final void onResult(boolean it) {
        this.activity.runOnUiThread(new UploadToastRunnable(this.activity, it));
    }

    public AliyunStatusListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }
}
