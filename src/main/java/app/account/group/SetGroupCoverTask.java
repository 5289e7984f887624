/*
 * Sets the cover of the view model's currentGroup and posts state code 4 with the cached account
 * count. With mode 2 the group is also saved at once; any other mode changes it in memory only.
 */
package app.account.group;

import com.pelvevia.sz.data.model.UpDateGroupState;

public final class SetGroupCoverTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final String cover;
    public final int mode;

    public SetGroupCoverTask(AccountsGroupViewModel viewModel, String cover, int mode) {
        this.viewModel = viewModel;
        this.cover = cover;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The task works on the view model's currentGroup rather than on its own group, so
        // currentGroup must be set before this runs.
        viewModel.currentGroup.setCoverStr(cover);
        if (mode == 2) {
            viewModel.currentGroup.saveAccountsGroup();
        }
        viewModel.stateLiveData.postValue(new UpDateGroupState(4, viewModel.accountCount, viewModel.currentGroup));
    }
}
