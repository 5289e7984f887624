/*
 * Sets the type of the view model's currentGroup and posts state code 6 with the cached account
 * count. Only mode 2 also saves the group; any other mode changes it in memory only.
 */
package app.account.group;

import com.pelvevia.sz.data.model.UpDateGroupState;

public final class SetGroupTypeTask implements Runnable {
    public final AccountsGroupViewModel viewModel;
    public final boolean typeFlag;
    public final int mode;

    public SetGroupTypeTask(AccountsGroupViewModel viewModel, boolean typeFlag, int mode) {
        this.viewModel = viewModel;
        this.typeFlag = typeFlag;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The flag maps to type 1 when it is true and to 0 when it is false.
        viewModel.currentGroup.setType(typeFlag ? 1 : 0);
        if (mode == 2) {
            viewModel.currentGroup.saveAccountsGroup();
        }
        viewModel.stateLiveData.postValue(new UpDateGroupState(6, viewModel.accountCount, viewModel.currentGroup));
    }
}
