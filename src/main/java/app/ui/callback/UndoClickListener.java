package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

/**
 * Takes back the last handwriting stroke; nothing before handwriting was started.
 */
public class UndoClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public UndoClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.extraHelper != null) {
            activity.extraHelper.undo();
            activity.editView.invalidate();
        }
    }
}
