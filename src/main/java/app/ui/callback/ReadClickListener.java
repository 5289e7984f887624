/*
 * Restores the last saved page into the demo editor: the read runs in the background and the demo
 * refresh runs after it finishes.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

import app.util.BackgroundTask;

/**
 * Reads the last saved page back into the editor.
 */
public class ReadClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public ReadClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BackgroundTask.load(activity, new ReadAccountRunnable(activity), new DemoRefreshCallback(activity));
    }
}
