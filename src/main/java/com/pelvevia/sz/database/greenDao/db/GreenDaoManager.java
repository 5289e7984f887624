package com.pelvevia.sz.database.greenDao.db;

import android.content.Context;

import com.pelvevia.sz.InitApp;

/**
 * Opens the journal database through MySQLiteOpenHelper, which keeps the rows on upgrades, and
 * holds its session.
 */
public class GreenDaoManager {
    public static final String DB_NAME = "accounts.db";

    private static final GreenDaoManager instance = new GreenDaoManager();

    private Context context;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return instance;
    }

    /** Opens the database once for the running application. */
    public synchronized void initGreenDao() {
        if (daoSession != null && context == InitApp.context) {
            return;
        }
        context = InitApp.context;
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        initGreenDao();
        return daoSession;
    }
}
