/*
 * Handles the server reply to deleting one cloud backup record in SyncHistoryActivity. The
 * progress dialog closes first in every case. On success the matching local files under sync_data
 * are removed, DeleteCleanupRunnable is posted to the main handler and a
 * "um_event_delete_backup_record" event is logged. A failed request, an empty body or an
 * unsuccessful result leaves the local files alone.
 */
package app.ui.callback;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.TaskResult;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.ui.dialog.BackupProgressDialog;
import app.util.CloudBackupHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;

public class DeleteBackupCallback implements Callback {
    public final SyncHistoryActivity activity;
    public final BackupProgressDialog dialog;
    public final SyncHistory          history;

    public DeleteBackupCallback(SyncHistoryActivity activity, BackupProgressDialog dialog, SyncHistory history) {
        this.activity = activity;
        this.dialog = dialog;
        this.history = history;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On a network failure the dialog closes and a short network error toast is shown; nothing
        // is deleted.
        dialog.dismiss();
        ToastUtils.showShort("网络异常");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The dialog is dismissed before parsing, so it closes whatever the reply holds.
        dialog.dismiss();
        ResponseBody body = response.body();
        if (body != null) {
            String json = body.string();
            TaskResult result = GsonUtils.fromJson(json, TaskResult.class);
            // Only a successful TaskResult deletes anything; any other result goes to
            // handleStatusCode.
            if (result.isSuccessful()) {
                ToastUtils.showShort("删除成功");
                //删除文件夹
                String fileName = history.getFilename();
                String tag = CloudBackupHelper.TAG;
                File syncDir = InitApp.context.getExternalFilesDir("sync_data");
                //删除压缩文件zip
                File zipDir = new File(syncDir, "zip");
                File zipFile = new File(zipDir, fileName);
                FileUtils.delete(zipFile);
                LogUtils.log(Log.DEBUG, tag, "删除压缩文件", zipFile.getAbsolutePath());
                //删除解压缩文件夹unzip
                File unzipDir = new File(syncDir, "unzip");
                File unzipFile = new File(unzipDir, fileName);
                FileUtils.delete(unzipFile);
                LogUtils.log(Log.DEBUG, tag, "删除解压缩文件夹", unzipFile.getAbsolutePath());

                // The follow-up is posted through InitApp.mainHandler rather than run here,
                // because OkHttp delivers this callback on a worker thread.
                InitApp.mainHandler.post(new DeleteCleanupRunnable(this));
                activity.analytics.onEvent("um_event_delete_backup_record");
            } else {
                result.handleStatusCode();
            }

        } else {
            ToastUtils.showShort("网络异常");
        }
    }
}
