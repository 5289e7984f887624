/*
 * On tap, asks the store whether the object under UploadClickListener.OBJECT_KEY exists and toasts
 * the boolean answer.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

/**
 * Asks the store whether the demo object exists and toasts the answer.
 */
public class ExistsClickListener implements View.OnClickListener {
    public final AliyunDemoActivity activity;

    public ExistsClickListener(AliyunDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The answer may arrive off the main thread, so the toast is posted to the UI thread.
        activity.ossUploader.exists(UploadClickListener.OBJECT_KEY, exists -> activity.runOnUiThread(() ->
                Toast.makeText(activity, "doesObjectExist: " + exists, Toast.LENGTH_SHORT).show()));
    }
}
