package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.TaskResult;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.ui.dialog.BackupProgressDialog;
import app.util.CloudBackupHelper;
import d.c.a.b.f_2;
import d.c.a.b.k_2;
import h.g_2;
import h.k0;
import h.l0;
import module.common.util.json.GsonHolder;

import java.io.File;
import java.io.IOException;

/**
 * Handles the server reply when a backup record is deleted.
 */
public class DeleteBackupCallback implements g_2 {
    public final SyncHistoryActivity activity;
    public final BackupProgressDialog dialog;
    public final SyncHistory          history;

    public DeleteBackupCallback(SyncHistoryActivity activity, BackupProgressDialog dialog, SyncHistory history) {
        this.activity = activity;
        this.dialog = dialog;
        this.history = history;
    }

    @Override
    public void onFailure(h.f_2 call, IOException e) {
        // The progress dialog closes on both failure and response, before anything else runs.
        dialog.dismiss();
    }

    @Override
    public void onResponse(h.f_2 call, k0 response) throws IOException {
        dialog.dismiss();
        l0 body = response.h_4;
        // With no body, only a network error toast is shown, and no local files are touched.
        if (body != null) {
            String json = body.string();
            TaskResult result = (TaskResult) GsonHolder.gson().b(json, TaskResult.class);
            // Local copies are removed only after the server confirms the delete.
            if (result.isSuccessful()) {
                ToastUtils.a("删除成功");
                //删除文件夹
                String fileName = history.getFilename();
                String tag = CloudBackupHelper.TAG;
                File syncDir = InitApp.appContext.getExternalFilesDir("sync_data");
                //删除压缩文件zip
                File zipDir = new File(syncDir, "zip");
                File zipFile = new File(zipDir, fileName);
                f_2.e(zipFile);
                k_2.g(3, tag, "删除压缩文件", zipFile.getAbsolutePath());
                //删除解压缩文件夹unzip
                File unzipDir = new File(syncDir, "unzip");
                File unzipFile = new File(unzipDir, fileName);
                f_2.e(unzipFile);
                k_2.g(3, tag, "删除解压缩文件夹", unzipFile.getAbsolutePath());

                InitApp.post(new DeleteCleanupRunnable(this));
                activity.analytics.onEvent("um_event_delete_backup_record");
            } else {
                // A failed result is passed to its own status-code handling. Local files stay.
                result.handleStatusCode();
            }

        } else {
            ToastUtils.a("网络异常");
        }
    }
}
