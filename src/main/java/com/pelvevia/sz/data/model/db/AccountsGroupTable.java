package com.pelvevia.sz.data.model.db;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.database.greenDao.db.AccountsGroupTableDao;
import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;
import java.util.List;

/**
 * One notebook. type 1 marks a notebook behind a password, 0 an open one; coverStr holds the
 * cover as CoverInfo JSON.
 */
@Entity
public class AccountsGroupTable implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String UUID;
    private String title;
    private String coverStr;
    private Integer type;
    private Long createTs;
    private Long updateTs;

    /** The add card at the end of the home pager; never stored. */
    @Transient
    private boolean addBtn;

    public AccountsGroupTable() {
    }

    public AccountsGroupTable(Long id, String UUID, String title, String coverStr, Integer type, Long createTs,
            Long updateTs) {
        this.id = id;
        this.UUID = UUID;
        this.title = title;
        this.coverStr = coverStr;
        this.type = type;
        this.createTs = createTs;
        this.updateTs = updateTs;
    }

    public static AccountsGroupTableDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getAccountsGroupTableDao();
    }

    public static List<AccountsGroupTable> queryAllGroup() {
        return dao().queryBuilder().orderAsc(AccountsGroupTableDao.Properties.CreateTs).list();
    }

    /** Every notebook, followed by the add card when addBtn is set. */
    public static List<AccountsGroupTable> queryAllGroup(boolean addBtn) {
        List<AccountsGroupTable> list = queryAllGroup();
        if (addBtn) {
            AccountsGroupTable add = new AccountsGroupTable();
            add.addBtn = true;
            add.type = 0;
            list.add(add);
        }
        return list;
    }

    /** Number of pages in the notebook with this UUID. */
    public static long queryAccountsCount(String groupUUID) {
        return AccountsTable.dao().queryBuilder()
                .where(AccountsTableDao.Properties.GroupUUID.eq(groupUUID))
                .count();
    }

    public static void delGroup(AccountsGroupTable group) {
        dao().queryBuilder().where(AccountsGroupTableDao.Properties.UUID.eq(group.getUUID()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        GreenDaoManager.getInstance().getDaoSession().clear();
    }

    /** A new, not yet stored notebook for the first start. */
    public static AccountsGroupTable initAccountsGroup() {
        AccountsGroupTable group = new AccountsGroupTable();
        group.preInit();
        return group;
    }

    /** Gives a new notebook its UUID, no password and its creation time. */
    public void preInit() {
        UUID = java.util.UUID.randomUUID().toString();
        type = 0;
        createTs = System.currentTimeMillis();
    }

    /** Inserts the notebook, or replaces the row that holds its UUID. */
    public void saveAccountsGroup() {
        long now = System.currentTimeMillis();
        if (createTs == null) {
            createTs = now;
        }
        updateTs = now;
        AccountsGroupTable stored = dao().queryBuilder().where(AccountsGroupTableDao.Properties.UUID.eq(UUID)).unique();
        if (stored != null) {
            id = stored.getId();
        }
        dao().insertOrReplace(this);
    }

    /** The cover parsed from coverStr, or null when none is set. */
    public CoverInfo getCoverData() {
        return TextUtils.isEmpty(coverStr) ? null : GsonUtils.fromJson(coverStr, CoverInfo.class);
    }

    public boolean isAddBtn() {
        return addBtn;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverStr() {
        return coverStr;
    }

    public void setCoverStr(String coverStr) {
        this.coverStr = coverStr;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTs() {
        return createTs;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    public Long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(Long updateTs) {
        this.updateTs = updateTs;
    }
}
