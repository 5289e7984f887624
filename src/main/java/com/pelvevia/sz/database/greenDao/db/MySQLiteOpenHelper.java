/*
 * Upgrades the greenDao schema without losing rows. For each listed DAO class it copies the
 * existing table into a `_TEMP` temporary table, then drops and recreates all tables. It then
 * copies back the columns that the old and new layouts share, plus flagged new columns filled with
 * a constant. The listener that rebuilds the tables is reachable later only through a
 * WeakReference kept in a static field. If that reference has been cleared by the rebuild step,
 * the same DAO class array is used through the reflective branch instead. Each table's copy and
 * restore sit in their own try block, so a SQL failure on one table does not stop the others.
 */
package com.pelvevia.sz.database.greenDao.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 数据库升级路径,使用MigrationsHelper
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.log(Log.DEBUG, "greendao", "onUpgrade");
        // The anonymous listener just forwards to DaoMaster's generated drop and create for all
        // tables. The rebuild step reads it back only through the WeakReference assigned below.
        d.g.a.a.a.a.a_2 listener = new d.g.a.a.a.a.a_2() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
                LogUtils.log(Log.DEBUG, "greendao", "onCreateAllTables");
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
                LogUtils.log(Log.DEBUG, "greendao", "onDropAllTables");
            }
        };
        // This array fixes which tables get a temp copy and a restore, and in what order. A DAO
        // missing from it keeps no rows across the upgrade.
        Class[] daoClasses = {AccountsTableDao.class, AccountsGroupTableDao.class};
        d.g.a.a.a.a.b = new WeakReference<>(listener);

        // Copy every existing table into a temporary table
        d.g.a.a.a.a.b("\u3010Generate temp table\u3011start");
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig is built here only to read the table name and the column list for this DAO
            // class.
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            // When this check returns false, no temp table is made. The restore loop's check on
            // the `_TEMP` name then decides whether anything comes back, so the fresh table stays
            // empty.
            if (!d.g.a.a.a.a.a(db, false, tableName)) {
                d.g.a.a.a.a.b("\u3010New Table\u3011" + tableName);
            } else {
                String tempTableName = null;
                try {
                    // Example: a table ACCOUNTS becomes ACCOUNTS_TEMP. The restore loop repeats
                    // the same concat, so both places must use the same suffix.
                    tempTableName = daoConfig.tablename.concat("_TEMP");
                    // The drop comes first because CREATE TEMPORARY TABLE without IF NOT EXISTS
                    // fails when a table of that name is left over.
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // CREATE TABLE AS SELECT copies the rows and column names but not constraints
                    // or defaults. The source name is backtick-quoted while the temp name is not.
                    db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder logBuilder = new StringBuilder().append("\u3010Table\u3011").append(tableName)
                            .append("\n ---Columns-->");
                    // Columns are joined with commas and the last comma is removed. For columns A
                    // and B the builder holds "A,B," and then "A,B". The length check avoids
                    // deleteCharAt(-1) on an empty column array.
                    StringBuilder columnsBuilder = new StringBuilder();
                    String[] allColumns = daoConfig.allColumns;
                    for (int j = 0; j < allColumns.length; j++) {
                        columnsBuilder.append(allColumns[j]);
                        columnsBuilder.append(",");
                    }
                    if (columnsBuilder.length() > 0) {
                        columnsBuilder.deleteCharAt(columnsBuilder.length() - 1);
                    }
                    d.g.a.a.a.a.b(logBuilder.append(columnsBuilder.toString()).toString());
                    d.g.a.a.a.a.b("\u3010Generate temp table\u3011" + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }
        d.g.a.a.a.a.b("\u3010Generate temp table\u3011complete");

        // Recreate all tables, through the listener if it is still alive, else by reflection
        d.g.a.a.a.a.a_2 currentListener = null;
        // The static field may be null, or its referent may already be collected. Both cases lead
        // to the reflective branch.
        WeakReference<d.g.a.a.a.a.a_2> listenerRef = d.g.a.a.a.a.b;
        if (listenerRef != null) {
            currentListener = listenerRef.get();
        }
        if (currentListener != null) {
            // Drop runs with ifExists true and create with ifNotExists false, so each table is
            // rebuilt from the current schema. The reflective branch passes the same flags, but
            // only for the classes in daoClasses.
            currentListener.onDropAllTables(db, true);
            d.g.a.a.a.a.b("\u3010Drop all table by listener\u3011");
            currentListener.onCreateAllTables(db, false);
            d.g.a.a.a.a.b("\u3010Create all table by listener\u3011");
        } else {
            d.g.a.a.a.a.c(db, "dropTable", true, daoClasses);
            d.g.a.a.a.a.b("\u3010Drop all table by reflect\u3011");
            d.g.a.a.a.a.c(db, "createTable", false, daoClasses);
            d.g.a.a.a.a.b("\u3010Create all table by reflect\u3011");
        }

        // Move the data of the temporary tables back into the new tables
        d.g.a.a.a.a.b("\u3010Restore data\u3011start");
        for (int i = 0; i < daoClasses.length; i++) {
            // The table name is recomputed rather than carried over from the first loop. Both
            // loops walk the same class array, so the names match.
            String tableName = new DaoConfig(db, daoClasses[i]).tablename;
            String tempTableName = tableName.concat("_TEMP");
            if (d.g.a.a.a.a.a(db, true, tempTableName)) {
                try {
                    List newTableInfos = d.g.a.a.a.a.b_2.a(db, tableName);
                    List tempTableInfos = d.g.a.a.a.a.b_2.a(db, tempTableName);
                    // The two lists must keep the same order and length, because INSERT ... SELECT
                    // pairs the columns by position.
                    ArrayList<String> selectColumns = new ArrayList<>(newTableInfos.size());
                    ArrayList<String> intoColumns = new ArrayList<>(newTableInfos.size());
                    // contains compares entries with equals, so what counts as a shared column
                    // depends on how that info class defines equality. Each shared column is
                    // selected under its own name.
                    for (d.g.a.a.a.a.b_2 tableInfo : (List<d.g.a.a.a.a.b_2>) tempTableInfos) {
                        if (newTableInfos.contains(tableInfo)) {
                            String column = "`" + tableInfo.b + "`";
                            intoColumns.add(column);
                            selectColumns.add(column);
                        }
                    }
                    // New not-null columns get their default value, or an empty one
                    for (d.g.a.a.a.a.b_2 tableInfo : (List<d.g.a.a.a.a.b_2>) newTableInfos) {
                        // Example: a new column X with d_4 true and e equal to "0" adds `X` to the
                        // insert and '0' AS `X` to the select. Every restored row then gets the
                        // constant 0 in X.
                        if (tableInfo.d_4 && !tempTableInfos.contains(tableInfo)) {
                            String column = "`" + tableInfo.b + "`";
                            intoColumns.add(column);
                            String value;
                            if (tableInfo.e != null) {
                                value = "'" + tableInfo.e + "' AS ";
                            } else {
                                value = "'' AS ";
                            }
                            selectColumns.add(value + column);
                        }
                    }
                    // With no columns to copy, the insert is skipped but the temp table is still
                    // dropped, so its rows are discarded.
                    if (intoColumns.size() != 0) {
                        // REPLACE INTO overwrites a row whose key collides with one already
                        // present, instead of aborting the whole statement.
                        db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                        d.g.a.a.a.a.b("\u3010Restore data\u3011 to " + tableName);
                    }
                    db.execSQL("DROP TABLE " + tempTableName);
                    d.g.a.a.a.a.b("\u3010Drop temp table\u3011" + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                }
            }
        }
        d.g.a.a.a.a.b("\u3010Restore data\u3011complete");
    }

}
