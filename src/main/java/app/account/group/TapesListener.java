package app.account.group;

import app.data.store.source.AccountsGroupItem;
import app.data.store.source.DataSource;

import java.util.ArrayList;

public class TapesListener implements DataSource.DataSourceListener {

    public final TapesViewModel viewModel;

    public TapesListener(TapesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(ArrayList<AccountsGroupItem> groups) {
        viewModel.tapes.post(groups);
    }

    @Override
    public void onUpdated(ArrayList<AccountsGroupItem> groups) {
        viewModel.tapes.post(groups);
    }
}
