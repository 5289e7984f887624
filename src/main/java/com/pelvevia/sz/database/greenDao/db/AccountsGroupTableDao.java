/*
 * Maps AccountsGroupTable rows to the ACCOUNTS_GROUP_TABLE table. The same seven columns appear in
 * one order throughout: Properties ordinals 0 to 6, the CREATE TABLE columns, bind indices 1 to 7
 * and cursor offsets 0 to 6. Reordering or adding a column means changing all four in step. A null
 * field leaves its placeholder unbound, so it is stored as NULL. After an insert the new rowid is
 * written back into the entity.
 */
package com.pelvevia.sz.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNTS_GROUP_TABLE".
 */
public class AccountsGroupTableDao extends AbstractDao<AccountsGroupTable, Long> {

    /**
     * The table name used by createTable, dropTable and the queries greenDAO builds.
     */
    public static final String TABLENAME = "ACCOUNTS_GROUP_TABLE";

    /**
     * Properties of entity AccountsGroupTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is the cursor offset and one less than
         * the bind index. true marks the primary key column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Used in queries such as UUID.eq to find a notebook's row by its UUID.
         */
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoverStr = new Property(3, String.class, "coverStr", false, "COVER_STR");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        /**
         * Notebooks are listed in ascending order of this column.
         */
        public final static Property CreateTs = new Property(5, Long.class, "createTs", false, "CREATE_TS");
        public final static Property UpdateTs = new Property(6, Long.class, "updateTs", false, "UPDATE_TS");
    }

    public AccountsGroupTableDao(DaoConfig config) {
        super(config);
    }

    public AccountsGroupTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UUID is declared UNIQUE, so two rows can never share one. AUTOINCREMENT keeps SQLite
        // from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNTS_GROUP_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT UNIQUE ," + // 1: UUID
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER_STR\" TEXT," + // 3: coverStr
                "\"TYPE\" INTEGER," + // 4: type
                "\"CREATE_TS\" INTEGER," + // 5: createTs
                "\"UPDATE_TS\" INTEGER);"); // 6: updateTs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNTS_GROUP_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountsGroupTable entity) {
        // Statements are reused, so clearing the old bindings first matters. Otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind index 1 is column 0. A null id leaves it NULL, so SQLite assigns a fresh rowid.
            stmt.bindLong(1, id);
        }
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String coverStr = entity.getCoverStr();
        if (coverStr != null) {
            stmt.bindString(4, coverStr);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is bound as a long, since SQLite stores integers in one type.
            stmt.bindLong(5, type);
        }
        Long createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindLong(6, createTs);
        }
        Long updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindLong(7, updateTs);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountsGroupTable entity) {
        // Same binding for the platform SQLiteStatement. Both overloads must stay identical, or
        // rows would differ depending on which statement type greenDAO uses.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String coverStr = entity.getCoverStr();
        if (coverStr != null) {
            stmt.bindString(4, coverStr);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
        Long createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindLong(6, createTs);
        }
        Long updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindLong(7, updateTs);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountsGroupTable readEntity(Cursor cursor, int offset) {
        // A NULL column stays null here, so type, createTs and updateTs can be null on a loaded
        // notebook.
        AccountsGroupTable entity = new AccountsGroupTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverStr
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTs
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // updateTs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountsGroupTable entity, int offset) {
        // Refreshes an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateTs(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdateTs(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountsGroupTable entity, long rowId) {
        // Stores the generated rowid in the entity, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountsGroupTable entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountsGroupTable entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write a loaded entity back with update.
        return true;
    }

}
