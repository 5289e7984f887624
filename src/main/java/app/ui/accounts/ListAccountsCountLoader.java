/*
 * Queries how many entries belong to the group's UUID for the selection list and stores the number
 * in the AtomicLong its binder later reads.
 */
package app.ui.accounts;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;

import java.util.concurrent.atomic.AtomicLong;

public final class ListAccountsCountLoader implements Runnable {
    public final AtomicLong count;
    public final AccountsGroupTable table;

    @Override
    public final void run() {

        count.set(AccountsGroupTable.queryAccountsCount(table.getUUID()));
    }


    public ListAccountsCountLoader(AtomicLong count, AccountsGroupTable table) {
        this.count = count;
        this.table = table;
    }
}
