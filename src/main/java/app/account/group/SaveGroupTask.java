/*
 * Persists a group, then posts the same instance to groupLiveData, so observers receive it only
 * after saveAccountsGroup has returned.
 */
package app.account.group;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;

public final class SaveGroupTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public SaveGroupTask(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        group.saveAccountsGroup();
        viewModel.groupLiveData.postValue(group);
    }
}
