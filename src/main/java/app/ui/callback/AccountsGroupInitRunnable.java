/*
 * Moves existing account data into a multi-group layout once. It creates an accounts group, makes
 * it the current group in preferences, points every stored account at it, then fills in the
 * group's title and cover and saves it. A preference flag makes later runs return at once. The
 * flag is set only at the end and is removed on any exception, so a failed run is tried again the
 * next time. The shared instance is a plain Runnable for whatever schedules it.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.data.model.FileCover;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;

import app.util.AppUtils;

import java.util.List;

public final class AccountsGroupInitRunnable implements Runnable {
    public static final AccountsGroupInitRunnable instance = new AccountsGroupInitRunnable();

    @Override
    public final void run() {
        // The DAO layer is set up first because every later step reads or writes the database.
        GreenDaoManager.getInstance().initGreenDao();
        //使用多帐本标志
        if (SPUtils.getInstance().getBoolean("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", false)) {
            LogUtils.log(Log.DEBUG, "db", "initGroup 多帐本已初始化 return");
        } else {
            LogUtils.log(Log.DEBUG, "db", "initGroup");
            try {
                AccountsGroupTable groupTable = AccountsGroupTable.initAccountsGroup();
                //设置唯一KEY
                SPUtils.getInstance().put("KEY_CURRENT_ACCOUNTS_GROUP_UUID", groupTable.getUUID());
                //更新原有数据的标识
                List<AccountsTable> tables = AccountsTable.queryAccountsList();
                // Each account gets the new group's UUID and is saved one by one; with no accounts
                // the loop does nothing.
                for (AccountsTable table : tables) {
                    table.setGroupUUID(groupTable.getUUID());
                    table.saveAccounts();
                }
                //更新属性
                groupTable.setTitle(SPUtils.getInstance()
                        .getString("KEY_ACCOUNTS_GROUP_NAME", "我的手帐本"));

                String filePath = AppUtils.getLocalCoverPath();
                String coverStr = "";
                // An empty local cover path means the cover is looked up in the cover list by its
                // stored file name, which defaults to fm_3.png. The first entry whose name matches
                // wins.
                if (TextUtils.isEmpty(filePath)) {
                    String fileName = SPUtils.getInstance()
                            .getString("KEY_ACCOUNTS_GROUP_COVER_FILE_NAME", "fm_3.png");
                    LogUtils.log(Log.DEBUG, "db", "旧版json 封面数据矫正：LoadRemoteDataListThread");
                    FileCover cover = AppUtils.loadFileCover();
                    CoverInfo info = null;
                    for (FileCover.Cover o : cover.getCoverList()) {
                        if (o.getFileName().equals(fileName)) {
                            info = new CoverInfo(o);
                            break;
                        }
                    }
                    if (info != null) {
                        coverStr = GsonUtils.toJson(info);
                    }
                } else {
                    LogUtils.log(Log.DEBUG, "db", "本地图片 封面数据矫正：" + filePath);
                    CoverInfo info = CoverInfo.local();
                    info.setLocalFilePath(filePath);
                    info.setVip(false);
                    coverStr = GsonUtils.toJson(info);
                }
                // If no cover matched, a fixed JSON for the default fm_3.png cover is stored, so
                // the group never saves an empty cover string.
                if (TextUtils.isEmpty(coverStr)) {
                    coverStr = "{\"isLocal\":false,\"isVip\":false,"
                            + "\"cover\":{\"file\":\"fm_3.png\",\"free\":true,\"default\":true,\"preview\":\"fm_3_yl.png\"}}";
                }
                groupTable.setCoverStr(coverStr);
                groupTable.saveAccountsGroup();
                SPUtils.getInstance().put("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", true, false);
            } catch (Exception e) {
                e.printStackTrace();
                SPUtils.getInstance().remove("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT");
            }
        }
    }

}
