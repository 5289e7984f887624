package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

/**
 * Turns handwriting on; undo and redo then act on its strokes.
 */
public class StartHandwritingClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public StartHandwritingClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.extraHelper = activity.stickerHelper.extra;
        activity.editView.setHandwriting(true);
    }
}
