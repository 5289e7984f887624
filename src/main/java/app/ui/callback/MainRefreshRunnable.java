/*
 * Asks the main screen's accounts pager to re-apply its page transform. As a Runnable, this call
 * can be posted to a handler or view.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.MainActivity;

public final class MainRefreshRunnable implements Runnable {
    public final MainActivity activity;

    public MainRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.accountsPager.requestTransform();
    }
}
