/*
 * Receives group item lists from a remote DataSource and posts both the first load and each later
 * update to the view model's tapes LiveData.
 */
package app.account.group;

import com.qixinginc.module.remotedata.AccountsGroupItem;
import com.qixinginc.module.remotedata.DataSource;

import java.util.ArrayList;

public class TapesListener implements DataSource.DataSourceListener {

    public final TapesViewModel viewModel;

    public TapesListener(TapesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(ArrayList<AccountsGroupItem> groups) {
        // postValue may be called from any thread, so it does not matter which thread delivers
        // this callback.
        viewModel.tapes.postValue(groups);
    }

    @Override
    public void onUpdated(ArrayList<AccountsGroupItem> groups) {
        viewModel.tapes.postValue(groups);
    }
}
