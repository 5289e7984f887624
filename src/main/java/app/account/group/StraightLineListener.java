package app.account.group;

import app.data.store.source.AccountsGroupItem;
import app.data.store.source.DataSource;

import java.util.ArrayList;

public class StraightLineListener implements DataSource.DataSourceListener {

    public final StraightLineViewModel viewModel;

    public StraightLineListener(StraightLineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(ArrayList<AccountsGroupItem> groups) {
        viewModel.lines.post(groups);
    }

    @Override
    public void onUpdated(ArrayList<AccountsGroupItem> groups) {
        viewModel.lines.post(groups);
    }
}
