/*
 * Maps AccountsTable entities to rows of the ACCOUNTS_TABLE SQLite table for greenDAO, keyed by
 * the auto-incremented _id column. createTable and dropTable shape the table. The two bindValues
 * methods write an entity's six fields into insert and update statements. readKey and the two
 * readEntity methods turn a cursor row back into an entity. Both directions keep the same column
 * order: id, UUID, group UUID, title, then the create and update timestamps. So a statement index
 * is the column position plus one, and a cursor index is the offset plus the column position.
 */
package com.pelvevia.sz.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvevia.sz.data.model.db.AccountsTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNTS_TABLE".
 */
public class AccountsTableDao extends AbstractDao<AccountsTable, Long> {

    public static final String TABLENAME = "ACCOUNTS_TABLE";

    /**
     * Properties of entity AccountsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 5 are the column positions that readEntity adds to its offset, and,
         * plus one, the bind indexes. Only Id is the primary key, and it maps to the _id column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property GroupUUID = new Property(2, String.class, "groupUUID", false, "GROUP_UUID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * The timestamps are primitive long, so they can never be null, and they map to the NOT
         * NULL columns.
         */
        public final static Property CreateTs = new Property(4, long.class, "createTs", false, "CREATE_TS");
        public final static Property UpdateTs = new Property(5, long.class, "updateTs", false, "UPDATE_TS");
    }

    public AccountsTableDao(DaoConfig config) {
        super(config);
    }

    public AccountsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UUID is UNIQUE, so inserting a second row with the same UUID fails. AUTOINCREMENT on _id
        // lets an insert with no bound id take a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNTS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT UNIQUE ," + // 1: UUID
                "\"GROUP_UUID\" TEXT," + // 2: groupUUID
                "\"TITLE\" TEXT," + // 3: title
                "\"CREATE_TS\" INTEGER NOT NULL ," + // 4: createTs
                "\"UPDATE_TS\" INTEGER NOT NULL );"); // 5: updateTs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNTS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountsTable entity) {
        // The statement is reused, so clearing first matters: a null field skips its bind, and
        // without the clear it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        String groupUUID = entity.getGroupUUID();
        if (groupUUID != null) {
            stmt.bindString(3, groupUUID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // createTs and updateTs are bound at positions 5 and 6 with no null check, since they
        // can't be null.
        stmt.bindLong(5, entity.getCreateTs());
        stmt.bindLong(6, entity.getUpdateTs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountsTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        String groupUUID = entity.getGroupUUID();
        if (groupUUID != null) {
            stmt.bindString(3, groupUUID);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getCreateTs());
        stmt.bindLong(6, entity.getUpdateTs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, read as null when the row has none.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountsTable readEntity(Cursor cursor, int offset) {
        // Each column is read at the offset plus its position, so the same code can read an entity
        // that starts partway into a joined row; with offset 2, the title comes from cursor column
        // 5.
        AccountsTable entity = new AccountsTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupUUID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getLong(offset + 4), // createTs
                cursor.getLong(offset + 5) // updateTs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountsTable entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructing
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTs(cursor.getLong(offset + 4));
        entity.setUpdateTs(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountsTable entity, long rowId) {
        // After an insert, the row id SQLite assigned becomes the entity's id, so a later update
        // or delete of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountsTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountsTable entity) {
        // Unlike getKey, this does not accept a null entity; an entity with no id counts as not
        // yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows from entities that already have a key.
        return true;
    }

}
