package app.ui.callback;

import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.ui.activity.MainActivity;

/**
 * After a reload, turns the home pager to the notebook just created (the last one before the add
 * card), or back to the first one after a delete. Other changes keep the page shown.
 */
public final class SelectAccountsGroupRunnable implements Runnable {
    public final MainActivity activity;
    public final UpdateAccountsGroupEvent event;

    public SelectAccountsGroupRunnable(MainActivity activity, UpdateAccountsGroupEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        if (event == null) {
            return;
        }
        if (event.type == 1) {
            activity.accountsPager.setCurrentItem(activity.accountsAdapter.items.size() - 2);
        } else if (event.type == 2) {
            activity.accountsPager.setCurrentItem(0);
        }
    }
}
