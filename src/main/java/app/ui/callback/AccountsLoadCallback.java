/*
 * Queries the pages whose GroupUUID equals the activity's groupUuid, newest UpdateTs first. Each
 * row is wrapped in AccountsInfo and appended to activity.accounts.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.pelvevia.sz.ui.activity.AccountsListActivity;

/**
 * Background step: reads the notebook's pages, the last changed first, into the screen's list.
 */
public final class AccountsLoadCallback implements Runnable {
    public final AccountsListActivity activity;

    public AccountsLoadCallback(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The list is not cleared here, so any entries it already held stay ahead of the newly
        // read, newest-first pages.
        for (AccountsTable table : AccountsTable.dao().queryBuilder()
                .where(AccountsTableDao.Properties.GroupUUID.eq(activity.groupUuid))
                .orderDesc(AccountsTableDao.Properties.UpdateTs).list()) {
            activity.accounts.add(new AccountsInfo(table));
        }
    }
}
