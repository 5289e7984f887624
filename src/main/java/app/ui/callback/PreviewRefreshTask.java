package app.ui.callback;

import com.pelvevia.sz.ui.activity.PreviewActivity;

public final class PreviewRefreshTask implements Runnable {
    public final PreviewActivity activity;

    @Override
    public final void run() {

        activity.editView.refresh();
        // Invalidated after refresh() so that the view redraws once that call returns.
        activity.editView.invalidate();
    }

    public PreviewRefreshTask(PreviewActivity activity) {
        this.activity = activity;
    }
}
