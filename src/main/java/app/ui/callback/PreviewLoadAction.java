package app.ui.callback;

import com.pelvevia.sz.ui.activity.PreviewActivity;

import app.util.AppUtils;

/**
 * Opens the backup screen with the activity's context on every run, with no check first.
 */
public final class PreviewLoadAction implements Runnable {
    public final PreviewActivity activity;

    public PreviewLoadAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.openSyncData(this.activity.context);
    }
}
