/*
 * greenDAO entity for journal pages, plus static query helpers. Lists are ordered by updateTs,
 * newest first. Saving matches rows by UUID and reuses the stored id, so a page keeps one row
 * across saves. Deleting by notebook runs a bulk delete and then clears the session cache, so
 * later queries do not return deleted entities.
 */
package com.pelvevia.sz.data.model.db;

import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import java.util.List;

/**
 * One journal page. Its files live in folders named after the UUID; the row holds the group it
 * belongs to, the title and the timestamps.
 */
@Entity
public class AccountsTable {

    /**
     * Null until the page is first stored. saveAccounts and reload copy it from the stored row
     * that has the same UUID.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The unique UUID is the real identity of a page. Every lookup in this class goes through it
     * with unique().
     */
    @Unique
    private String UUID;
    private String groupUUID;
    private String title;
    /**
     * createTs and updateTs are primitive longs, so an unset time reads 0, never null.
     */
    private long createTs;
    private long updateTs;

    public AccountsTable() {
    }

    public AccountsTable(Long id, String UUID, String groupUUID, String title, long createTs, long updateTs) {
        this.id = id;
        this.UUID = UUID;
        this.groupUUID = groupUUID;
        this.title = title;
        this.createTs = createTs;
        this.updateTs = updateTs;
    }

    public static AccountsTableDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getAccountsTableDao();
    }

    public static List<AccountsTable> queryAccountsList() {
        // Sorted by updateTs descending, so the page changed last comes first.
        return dao().queryBuilder().orderDesc(AccountsTableDao.Properties.UpdateTs).list();
    }

    public static long queryAccountsCount() {
        return dao().count();
    }

    /** The page saved last, or null when there is none. */
    public static AccountsTable queryAccountsLast() {
        // limit(1) loads one row at most, and an empty table gives an empty list, hence the null
        // check.
        List<AccountsTable> list = dao().queryBuilder().orderDesc(AccountsTableDao.Properties.UpdateTs).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void deleteAccountsWithGroup(String groupUUID) {
        dao().queryBuilder().where(AccountsTableDao.Properties.GroupUUID.eq(groupUUID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clearing the session drops those cached entities, so later loads read the table again.
        GreenDaoManager.getInstance().getDaoSession().clear();
    }

    /** Inserts the page, or replaces the row that holds its UUID. */
    public void saveAccounts() {
        // Copying the stored id keeps the row's primary key stable. With a null id,
        // insertOrReplace would meet the UUID conflict and replace the old row under a new id. No
        // timestamp is set here; the caller must set updateTs.
        AccountsTable stored = dao().queryBuilder().where(AccountsTableDao.Properties.UUID.eq(UUID)).unique();
        if (stored != null) {
            id = stored.getId();
        }
        dao().insertOrReplace(this);
    }

    /** Reads this page's row again by its UUID; a page with no row stays as it is. */
    public void reload() {
        // Every stored column except UUID is copied back, overwriting unsaved changes to this
        // object.
        AccountsTable stored = dao().queryBuilder().where(AccountsTableDao.Properties.UUID.eq(UUID)).unique();
        if (stored != null) {
            id = stored.getId();
            groupUUID = stored.getGroupUUID();
            title = stored.getTitle();
            createTs = stored.getCreateTs();
            updateTs = stored.getUpdateTs();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getGroupUUID() {
        return groupUUID;
    }

    public void setGroupUUID(String groupUUID) {
        this.groupUUID = groupUUID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }
}
