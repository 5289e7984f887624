/*
 * On tap, asks the store to delete the object under UploadClickListener.OBJECT_KEY and toasts
 * whether that succeeded.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

/**
 * Deletes the demo object and toasts the result.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final AliyunDemoActivity activity;

    public DeleteClickListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result may arrive off the main thread, so the toast is posted to the UI thread.
        activity.ossUploader.deleteFile(UploadClickListener.OBJECT_KEY, success -> activity.runOnUiThread(() ->
                Toast.makeText(activity, "deleteFile success: " + success, Toast.LENGTH_SHORT).show()));
    }
}
