/*
 * Builds an old, version-1 copy of the app's database by hand, then opens it through
 * GreenDaoManager so that the upgrade path runs. It checks that the old row survives, that new
 * columns get defaults, and that the newer notebook table exists but is empty.
 */
package com.pelvevia.sz.database.greenDao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An older database keeps its rows when the app opens it at the current version. */
@RunWith(RobolectricTestRunner.class)
public class MySQLiteOpenHelperTest {

    @Test
    public void upgradeKeepsRowsAndFillsNewNotNullColumns() {
        // The file is created under the app's database name, so greenDAO later opens this file and
        // not a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                InitApp.context.getDatabasePath(GreenDaoManager.DB_NAME), null);
        // The old page table lacks later columns such as the update time and the group UUID.
        old.execSQL("CREATE TABLE \"ACCOUNTS_TABLE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"UUID\" TEXT UNIQUE ,\"TITLE\" TEXT,\"CREATE_TS\" INTEGER NOT NULL );");
        ContentValues row = new ContentValues();
        row.put("UUID", "page-1");
        row.put("TITLE", "old page");
        row.put("CREATE_TS", 42L);
        old.insert("ACCOUNTS_TABLE", null, row);
        // A version below the current one makes the open helper run its upgrade when the app opens
        // the file.
        old.setVersion(1);
        old.close();

        GreenDaoManager.getInstance().initGreenDao();

        List<AccountsTable> pages = AccountsTable.queryAccountsList();
        assertEquals(1, pages.size());
        AccountsTable page = pages.get(0);
        assertEquals("page-1", page.getUUID());
        assertEquals("old page", page.getTitle());
        assertEquals(42L, page.getCreateTs());
        // The update time did not exist in the old schema, yet it reads back as 0, so the upgrade
        // filled it in.
        assertEquals(0L, page.getUpdateTs());
        assertNull(page.getGroupUUID());
        // The table that the old schema lacked is created empty.
        assertEquals(0, AccountsGroupTable.queryAllGroup().size());
    }
}
