/*
 * Reads every stored account row and appends an AccountsInfo2 wrapper for each one to the sync
 * screen's accountsInfos list, in query order. The list is not cleared first, so each run appends
 * the full set again.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.AccountsInfo2;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import java.util.Objects;

public final class LoadAccountsRunnable implements Runnable {
    public final SyncDataActivity activity;

    public LoadAccountsRunnable(SyncDataActivity syncDataActivity) {
        this.activity = syncDataActivity;
    }

    @Override
    public final void run() {
        SyncDataActivity syncDataActivity = this.activity;
        Objects.requireNonNull(syncDataActivity);
        for (AccountsTable accountsTable : AccountsTable.queryAccountsList()) {
            syncDataActivity.accountsInfos.add(new AccountsInfo2(accountsTable));
        }
    }
}
