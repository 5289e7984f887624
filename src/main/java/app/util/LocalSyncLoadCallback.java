/*
 * Serves as the callback of a backup download. On success it reads accounts_db.json from the
 * unpacked folder and builds one item per page, with its title, update time and preview path. On
 * the main thread it then appends the items to the shared list, refreshes the adapter and closes
 * the dialog. Failures and errors close the dialog and show the message in a toast.
 */
package app.util;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.LocalSyncAccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.BackupProgressDialog;

/**
 * Lists the pages of a downloaded backup, each with its saved picture, then shows them
 * and closes the loading dialog.
 */
public class LocalSyncLoadCallback extends CloudBackupHelper.Callback {
    public final List<LocalSyncAccountsInfo> items;
    public final RecyclerView.Adapter adapter;
    public final BackupProgressDialog dialog;

    public LocalSyncLoadCallback(List<LocalSyncAccountsInfo> items, RecyclerView.Adapter adapter, BackupProgressDialog dialog) {
        this.items = items;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String objectKey) {
        File dir = CloudBackupHelper.unzipDir(objectKey);
        // This runs on the download's thread, so the file read and the parsing stay off the main
        // thread; only the list and view changes are posted.
        List<AccountsTable> tables = GsonUtils.fromJson(FileIOUtils.readFile2String(new File(dir, "accounts_db.json")),
                GsonUtils.getListType(AccountsTable.class));
        List<LocalSyncAccountsInfo> infos = new ArrayList<>();
        for (AccountsTable table : tables) {
            // A page whose preview is not in the backup gets a null path rather than the path of a
            // missing file.
            File preview = new File(dir, "accounts/" + table.getUUID() + "/preview.png");
            infos.add(new LocalSyncAccountsInfo(table.getTitle(), preview.isFile() ? preview.getAbsolutePath() : null, table.getUpdateTs()));
        }
        InitApp.mainHandler.post(() -> {
            items.addAll(infos);
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        });
    }

    @Override
    public void onFailure(String objectKey, int statusCode, String errorMsg) {
        InitApp.mainHandler.post(dialog::dismiss);
        ToastUtils.showShort(String.format("加载失败，%s", errorMsg));
    }

    @Override
    public void onError(String errorMsg) {
        // Errors reuse the failure path, with no key and status 0.
        onFailure(null, 0, errorMsg);
    }
}
