package app.ui.callback;

import com.pelvevia.sz.ui.activity.AccountsListActivity;

/**
 * Main-thread step after AccountsLoadCallback: shows the pages read, or the empty view, and their
 * number.
 */
public final class AccountsLoadFailure implements Runnable {
    public final AccountsListActivity activity;

    public AccountsLoadFailure(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        activity.descView.setText("共" + activity.accounts.size() + "篇");
    }
}
