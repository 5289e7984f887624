package app.util;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.db.AccountsTable;

import java.io.File;
import java.util.List;

/**
 * Restores a downloaded backup: each page's row replaces the local row of the same UUID (or is
 * added), and its files are copied back into the external files folders. Then tells the wrapped
 * callback, on the main thread.
 */
public class RestoreCallbackWrapper extends CloudBackupHelper.Callback {
    public final CloudBackupHelper.Callback callback;

    public RestoreCallbackWrapper(CloudBackupHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(String objectKey) {
        InitApp.mainHandler.post(() -> callback.onStart(objectKey));
    }

    @Override
    public void onSuccess(String objectKey) {
        for (File file : FileUtils.listFilesInDir(CloudBackupHelper.unzipDir(objectKey))) {
            if (file.getName().equals("accounts_db.json")) {
                List<AccountsTable> tables = GsonUtils.fromJson(FileIOUtils.readFile2String(file),
                        GsonUtils.getListType(AccountsTable.class));
                for (AccountsTable table : tables) {
                    table.setId(null);
                    table.saveAccounts();
                }
            } else {
                FileUtils.copy(file, InitApp.context.getExternalFilesDir(file.getName()));
            }
        }
        InitApp.mainHandler.post(() -> callback.onSuccess(objectKey));
    }

    @Override
    public void onFailure(String objectKey, int statusCode, String errorMsg) {
        InitApp.mainHandler.post(() -> callback.onFailure(objectKey, statusCode, errorMsg));
    }

    @Override
    public void onError(String errorMsg) {
        InitApp.mainHandler.post(() -> callback.onError(errorMsg));
    }
}
