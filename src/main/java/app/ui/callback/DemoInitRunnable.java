/*
 * Resets the edit view's target context offset to zero, then loads the sticker pages into that
 * context, with DemoRefreshCallback receiving the result.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.DemoActivity;

public final class DemoInitRunnable implements Runnable {
    public final DemoActivity activity;

    @Override
    public final void run() {
        this.activity.editView.getTargetContext().offset = 0.0F;
        this.activity.stickerHelper.load(this.activity.editView.getTargetContext(),
                new DemoRefreshCallback(this.activity));
    }

    public DemoInitRunnable(DemoActivity activity) {
        this.activity = activity;
    }
}
