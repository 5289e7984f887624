/*
 * Refreshes the home accounts list from the activity's group list, then posts the group selection
 * for the event to the pager.
 */
package app.ui.callback;

import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.MainActivity;

import app.ui.accounts.HomeAccountsAdapter;

import java.util.List;

public final class UpdateAccountsGroupRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean flag;
    public final UpdateAccountsGroupEvent event;

    @Override
    public final void run() {
        // When flag is false, the group is marked changed. When it is true, needRefresh keeps its
        // value.
        if (!this.flag) {
            this.activity.needRefresh = true;
        }
        // With no adapter yet, nothing is refreshed and no selection is posted.
        HomeAccountsAdapter adapter = this.activity.accountsAdapter;
        if (adapter != null) {
            List<AccountsGroupTable> groups = this.activity.accountsGroups;
            // A null group list leaves the adapter's items as they were, but the selection is
            // still posted.
            if (groups != null) {
                adapter.items.clear();
                adapter.items.addAll(groups);
                adapter.notifyDataSetChanged();
            }
            // Posting to the pager runs the selection later on the UI thread, after this refresh
            // has returned.
            this.activity.accountsPager.post(new SelectAccountsGroupRunnable(this.activity, this.event));
        }
    }

    public UpdateAccountsGroupRunnable(MainActivity activity, boolean flag, UpdateAccountsGroupEvent event) {
        this.activity = activity;
        this.flag = flag;
        this.event = event;
    }
}
