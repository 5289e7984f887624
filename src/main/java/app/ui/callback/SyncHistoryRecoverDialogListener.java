/*
 * Confirms and runs a restore from a cloud backup. Confirm closes the dialog, shows a progress
 * dialog with a restoring message, and downloads the backup by its file name through
 * CloudBackupHelper. An inline callback wrapped in RestoreCallbackWrapper handles the result. On
 * success it dismisses progress, posts RecoveryAccountsEvent, shows a toast and logs analytics. On
 * failure it dismisses progress and shows the error message in a toast. Cancel only closes the
 * dialog.
 */
package app.ui.callback;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.model.SyncHistory;

import org.greenrobot.eventbus.EventBus;

import app.ui.dialog.BackupProgressDialog;
import app.ui.dialog.ConfirmDialog2;
import app.util.CloudBackupHelper;
import app.util.RestoreCallbackWrapper;

public class SyncHistoryRecoverDialogListener implements ConfirmDialog2.Listener {
    public final SyncHistoryRecoverClick recoverClick;
    public final SyncHistory history;

    public SyncHistoryRecoverDialogListener(SyncHistoryRecoverClick recoverClick, SyncHistory history) {
        this.recoverClick = recoverClick;
        this.history = history;
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
        BackupProgressDialog progress = new BackupProgressDialog(recoverClick.owner.activity.context);
        TextView messageView = progress.messageText;
        // messageText is checked for null, so a progress dialog without that view is still shown.
        if (messageView != null) {
            messageView.setText("正在从云端恢复数据...");
        }
        progress.show();

        // The download key is the history item's file name, not the numeric id that delete uses.
        String id = history.getFilename();
        CloudBackupHelper.Callback callback = new CloudBackupHelper.Callback() {
            @Override
            public void onSuccess(String text) {
                progress.dismiss();
                EventBus.getDefault().post(new RecoveryAccountsEvent());
                ToastUtils.showShort("恢复成功");
                recoverClick.owner.activity.analytics.onEvent("um_event_recover");
            }

            @Override
            public void onFailure(String text, int code, String message) {
                progress.dismiss();
                ToastUtils.showShort(String.format("恢复失败，%s", message));
            }

            @Override
            public void onError(String text) {
                // onError reuses the failure path, showing its text as the message with a null
                // body and code 0.
                onFailure(null, 0, text);
            }

            @Override
            public void onComplete(String text) {

            }
        };
        CloudBackupHelper.download(id, new RestoreCallbackWrapper(callback));
    }

    @Override
    public void onCancel(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }
}
