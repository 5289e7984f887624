/*
 * Deletes a group, then the accounts stored under its UUID, then posts the group object to
 * deletedGroupLiveData.
 */
package app.account.group;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;

public final class DeleteGroupTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final AccountsGroupTable group;

    public DeleteGroupTask(AccountsGroupViewModel viewModel, AccountsGroupTable group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public final void run() {
        AccountsGroupTable.delGroup(group);
        AccountsTable.deleteAccountsWithGroup(group.getUUID());
        // Posting comes last, so observers are told only after both deletions have returned.
        viewModel.deletedGroupLiveData.postValue(group);
    }
}
