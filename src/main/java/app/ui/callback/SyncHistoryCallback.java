/*
 * Handles the server reply after a backup file is recorded. fileName and size, the free space
 * passed in, are kept for the not-enough-space dialog. Every reply ends with either a toast or a
 * task posted to the main handler.
 */
package app.ui.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.SyncHistoryResult;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.ui.dialog.BackupProgressDialog;
import app.util.CloudBackupHelper;

import java.io.IOException;

public class SyncHistoryCallback implements okhttp3.Callback {
    public final SyncDataActivity activity;
    public final BackupProgressDialog dialog;
    public final String fileName;
    public final long size;

    public SyncHistoryCallback(SyncDataActivity activity, BackupProgressDialog dialog, String fileName, long free) {
        this.activity = activity;
        this.dialog = dialog;
        this.fileName = fileName;
        size = free;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed call dismisses the dialog and tells of the network error.
        dialog.dismiss();
        ToastUtils.showShort("备份失败，网络异常");
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The progress dialog is closed first, whatever the reply.
        dialog.dismiss();
        String message;
        if (response.body() != null) {
            // The body is read once into a string and parsed into SyncHistoryResult.
            String bodyString = response.body().string();
            SyncHistoryResult result = GsonUtils.fromJson(bodyString, SyncHistoryResult.class);
            if (result.isSuccessful()) {
                // On success the result goes to SyncBackupSuccessRunnable on the main thread,
                // together with this callback, and no toast is shown.
                InitApp.mainHandler.post(new SyncBackupSuccessRunnable(this, result));
                return;
            } else if (result.getStatusCode() == 500) {
                // Status 500 is taken as not enough space, and the file size is looked up by the
                // stored file name.
                long fileSize = CloudBackupHelper.getFileSize(fileName);
                InitApp.mainHandler.post(new InsufficientSpaceDialogTask(activity, size, fileSize));
                return;
            } else {
                message = String.format("备份失败，%s", result.desc);
            }
        } else {
            message = "备份失败，网络异常";
        }

        ToastUtils.showShort(message);
    }
}
