/*
 * Pairs a stored page with a selection flag. The row stays fixed while the flag is toggled.
 */
package com.pelvevia.sz.data.model;

import com.pelvevia.sz.data.model.db.AccountsTable;

/**
 * A page on the backup screen with its selection flag.
 */
public class AccountsInfo2 {
    public final AccountsTable accountsTable;
    /**
     * Starts false, so every page begins unselected.
     */
    public boolean select;

    public AccountsInfo2(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    public AccountsTable getAccountsTable() {
        return accountsTable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
