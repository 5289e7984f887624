package app.ui.callback;

import com.pelvevia.sz.ui.activity.AccountsListActivity;

/**
 * Main-thread step after AccountsLoadCallback: shows the pages read, or the empty view, and their
 * number.
 */
public final class AccountsRefreshRunnable implements Runnable {
    public final AccountsListActivity activity;

    public AccountsRefreshRunnable(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        activity.descView.setText("共" + activity.accounts.size() + "篇");
    }
}
