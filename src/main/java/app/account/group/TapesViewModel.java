package app.account.group;

import support.lifecycle.LiveValue;
import support.lifecycle.ModelBase;

import app.data.store.source.AccountsGroupItem;

import java.util.List;

public class TapesViewModel extends ModelBase {

    /**
     * Receives whole group lists from TapesListener on load and on update.
     */
    public LiveValue<List<AccountsGroupItem>> tapes;
}
