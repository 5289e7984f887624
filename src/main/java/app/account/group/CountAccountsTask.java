/*
 * Counts the accounts stored under one group's UUID, caches the number in the view model and posts
 * it as a state update with code 5.
 */
package app.account.group;

import com.pelvevia.sz.data.model.UpDateGroupState;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

public final class CountAccountsTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public CountAccountsTask(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        // The count goes into accountCount before posting, so later cover, title and type updates
        // reuse it without querying again.
        long count = viewModel.accountCount = AccountsGroupTable.queryAccountsCount(group.getUUID());
        // postValue may be called from any thread and delivers the value on the main thread.
        viewModel.stateLiveData.postValue(new UpDateGroupState(5, count, group));
    }
}
