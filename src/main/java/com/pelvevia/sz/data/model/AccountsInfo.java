package com.pelvevia.sz.data.model;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.db.AccountsTable;

import java.io.File;

/**
 * One page in a notebook's list: its row and the picture the editor saved of it.
 */
public class AccountsInfo {
    public final AccountsTable accountsTable;

    public AccountsInfo(AccountsTable accountsTable) {
        this.accountsTable = accountsTable;
    }

    /** The page's picture, saved beside its data under accounts/UUID/. */
    public File getPreview() {
        return new File(InitApp.context.getExternalFilesDir("accounts"), accountsTable.getUUID() + "/preview.png");
    }
}
