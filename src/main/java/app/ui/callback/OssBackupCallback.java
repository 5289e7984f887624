/*
 * Handles the OSS space query made before a backup. On a good reply it works out the free space
 * and starts a BackupTask for the selected accounts on a new TaskExecutor, which is kept in
 * CloudBackupHelper.executor. The task reports back through the inner callback. Duplicate and
 * successful uploads both go on to SyncDataActivity.recordOssUsage, and lack of space opens a
 * dialog on the main thread. Other failures, including errors, close the progress dialog and show
 * a toast.
 */
package app.ui.callback;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.OssStatResult;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.TaskExecutor;
import app.ui.dialog.BackupProgressDialog;
import app.util.BackupTask;
import app.util.CloudBackupHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class OssBackupCallback implements okhttp3.Callback {
    public final SyncDataActivity activity;
    public final BackupProgressDialog dialog;

    public OssBackupCallback(SyncDataActivity activity, BackupProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        dialog.dismiss();
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.body() != null) {
            // The body can be read only once, so its text is kept and then parsed into
            // OssStatResult.
            String bodyString = response.body().string();
            OssStatResult ossStatResult = GsonUtils.fromJson(bodyString, OssStatResult.class);

            if (ossStatResult.isSuccessful()) {
                // Free space is the total minus the used size; for example, 100 minus 30 gives 70.
                // It is passed to the backup task and to the space dialog.
                long free = ossStatResult.getTotalSize() - ossStatResult.getUsedSize();
                List<AccountsTable> accounts = activity.selectedAccounts;
                //上传
                CloudBackupHelper.Callback callback = new CloudBackupHelper.Callback() {

                    @Override
                    public void onDuplicate(final String md5) {
                        // 文件重复
                        LogUtils.log(Log.DEBUG, SyncDataActivity.TAG, "备份至oss失败，重复备份：", md5);
                        // A duplicate upload is still recorded like a success, then reported to
                        // analytics as a failed backup.
                        SyncDataActivity.recordOssUsage(activity, dialog, md5, free);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("desc", "重复备份");
                        activity.analytics.onEvent("um_event_backup_failed", map);
                    }

                    @Override
                    public void onSuccess(String md5) {
                        LogUtils.log(Log.DEBUG, SyncDataActivity.TAG, "备份至oss成功，文件名：", md5);
                        SyncDataActivity.recordOssUsage(activity, dialog, md5, free);
                    }

                    @Override
                    public void onFailure(String md5, int statusCode, final String desc) {
                        // Status code 1 is taken as not enough space. A dialog with the free space
                        // and the file's size is posted to the main handler.
                        if (statusCode == 1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("desc", "空间不足");
                            activity.analytics.onEvent("um_event_backup_failed", map);
                            dialog.dismiss();
                            long fileSize = CloudBackupHelper.getFileSize(md5);
                            InitApp.mainHandler.post(new InsufficientSpaceDialogTask(activity, free, fileSize));
                        } else {
                            dialog.dismiss();
                            ToastUtils.showShort(String.format("备份失败，%s", desc));
                        }
                    }

                    @Override
                    public void onError(String hint) {
                        // Errors reuse onFailure with code 0 and a null md5, so they always reach
                        // the plain failure toast.
                        onFailure(null, 0, hint);
                    }
                };
                (CloudBackupHelper.executor = new TaskExecutor()).execute(new BackupTask(accounts, callback, free));
            } else {
                dialog.dismiss();
                // A failed space query closes the dialog and lets the result handle its own status
                // code.
                ossStatResult.handleStatusCode();
            }
        } else {
            dialog.dismiss();
            ToastUtils.showShort("网络异常");
        }
    }
}
