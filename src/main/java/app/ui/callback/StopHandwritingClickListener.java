package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

/**
 * Turns handwriting off, so a touch selects and moves stickers again.
 */
public class StopHandwritingClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public StopHandwritingClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editView.setHandwriting(false);
    }
}
