/*
 * Runs the sync screen's refreshSelection as a Runnable, so it can be posted to a handler or
 * thread rather than called inline.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.SyncDataActivity;

public final class SyncDataLoadRunnable implements Runnable {
    public final SyncDataActivity activity;

    public SyncDataLoadRunnable(SyncDataActivity syncDataActivity) {
        this.activity = syncDataActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshSelection();
    }
}
