package app.ui.callback;

import com.pelvevia.sz.ui.activity.DemoActivity;

/**
 * Shows the demo page again after its pages or background were loaded.
 */
public class DemoRefreshCallback implements Runnable {
    public final DemoActivity activity;

    public DemoRefreshCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.editView.refresh();
        activity.editView.invalidate();
    }
}
