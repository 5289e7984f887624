package com.pelvevia.sz.data.events;

import android.text.TextUtils;

import com.pelvevia.sz.data.model.db.AccountsTable;

/**
 * Posted when a page was saved, or deleted (isDelete).
 */
public class UpdateAccountsEvent {
    public final AccountsTable accountsTable;
    public final boolean delete;

    public UpdateAccountsEvent(AccountsTable accountsTable) {
        this(accountsTable, false);
    }

    public UpdateAccountsEvent(AccountsTable accountsTable, boolean delete) {
        this.accountsTable = accountsTable;
        this.delete = delete;
    }

    public boolean isDelete() {
        return delete;
    }

    /** The saved page when it is the one shown, else the shown page unchanged. */
    public AccountsTable getAfterUpdateAccountsTable(AccountsTable current) {
        if (accountsTable != null && current != null && TextUtils.equals(accountsTable.getUUID(), current.getUUID())) {
            return accountsTable;
        }
        return current;
    }
}
