/*
 * Gives one unit of work its own pair of DAOs. Each shared config from DaoMaster is cloned and
 * given an identity scope of the requested type, so the entity caches belong to this session
 * alone. Each DAO is registered under its entity class for the session's generic calls, and clear
 * empties both caches.
 */
package com.pelvevia.sz.database.greenDao.db;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountsTableDaoConfig;
    private final DaoConfig accountsGroupTableDaoConfig;

    private final AccountsTableDao accountsTableDao;
    private final AccountsGroupTableDao accountsGroupTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config in DaoMaster's map, so
        // other sessions don't share its cache.
        accountsTableDaoConfig = daoConfigMap.get(AccountsTableDao.class).clone();
        accountsTableDaoConfig.initIdentityScope(type);

        accountsGroupTableDaoConfig = daoConfigMap.get(AccountsGroupTableDao.class).clone();
        accountsGroupTableDaoConfig.initIdentityScope(type);

        accountsTableDao = new AccountsTableDao(accountsTableDaoConfig, this);
        accountsGroupTableDao = new AccountsGroupTableDao(accountsGroupTableDaoConfig, this);

        registerDao(AccountsTable.class, accountsTableDao);
        registerDao(AccountsGroupTable.class, accountsGroupTableDao);
    }

    public void clear() {
        // Drops only the cached entities; stored rows are not touched, and a later load reads
        // fresh objects from the database.
        accountsTableDaoConfig.clearIdentityScope();
        accountsGroupTableDaoConfig.clearIdentityScope();
    }

    public AccountsTableDao getAccountsTableDao() {
        return accountsTableDao;
    }

    public AccountsGroupTableDao getAccountsGroupTableDao() {
        return accountsGroupTableDao;
    }

}
