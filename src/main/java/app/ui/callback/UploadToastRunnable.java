/*
 * Shows a short toast saying whether a file upload succeeded, using the captured flag. A toast has
 * to be made on a thread with a Looper, usually the main thread, and as a Runnable this can be
 * posted there from an upload callback.
 */
package app.ui.callback;

import android.widget.Toast;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

import java.util.Objects;

public final class UploadToastRunnable implements Runnable {
    public final AliyunDemoActivity activity;
    public final boolean success;

    public UploadToastRunnable(AliyunDemoActivity aliyunDemoActivity, boolean success) {
        this.activity = aliyunDemoActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        AliyunDemoActivity aliyunDemoActivity = this.activity;
        boolean success = this.success;
        Objects.requireNonNull(aliyunDemoActivity);
        Toast.makeText(aliyunDemoActivity, "uploadFile success: " + success, Toast.LENGTH_SHORT).show();
    }
}
