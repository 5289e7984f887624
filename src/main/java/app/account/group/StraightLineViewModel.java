package app.account.group;

import support.lifecycle.LiveValue;
import support.lifecycle.ModelBase;

import app.data.store.source.AccountsGroupItem;

import java.util.List;

public class StraightLineViewModel extends ModelBase {

    /**
     * Receives whole group lists from StraightLineListener on load and on update.
     */
    public LiveValue<List<AccountsGroupItem>> lines;
}
