/*
 * Sets the title of the view model's currentGroup and posts state code 3 with the cached account
 * count. Only mode 2 also saves the group; any other mode changes it in memory only.
 */
package app.account.group;

import com.pelvevia.sz.data.model.UpDateGroupState;

public final class SetGroupTitleTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final String title;
    public final int mode;

    public SetGroupTitleTask(AccountsGroupViewModel viewModel, String title, int mode) {
        this.viewModel = viewModel;
        this.title = title;
        this.mode = mode;
    }

    @Override
    public final void run() {
        viewModel.currentGroup.setTitle(title);
        // For example, mode 1 updates the title and posts the state, but skips saveAccountsGroup.
        if (mode == 2) {
            viewModel.currentGroup.saveAccountsGroup();
        }
        viewModel.stateLiveData.postValue(new UpDateGroupState(3, viewModel.accountCount, viewModel.currentGroup));
    }
}
