/*
 * Shows the result dialog after a backup returns. If the result says the data did not exist yet,
 * the sync screen's selection is cleared, a success title and message are shown, and an analytics
 * event is logged. If it already existed unchanged, a notice says there was nothing new to back
 * up. In both cases the dialog can be cancelled by back or by tapping outside, and its buttons go
 * to SyncPreviewDialogListener together with the result.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.SyncHistoryResult;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.ui.dialog.ConfirmDialog2;

import java.util.Objects;

public final class SyncBackupSuccessRunnable implements Runnable {
    public final SyncHistoryCallback activity;
    public final SyncHistoryResult result;

    public SyncBackupSuccessRunnable(SyncHistoryCallback syncHistoryCallback, SyncHistoryResult syncHistoryResult) {
        this.activity = syncHistoryCallback;
        this.result = syncHistoryResult;
    }

    @Override
    public final void run() {
        SyncHistoryCallback syncHistoryCallback = this.activity;
        SyncHistoryResult syncHistoryResult = this.result;
        Objects.requireNonNull(syncHistoryCallback);
        // The listener holds both the callback and this result, and the confirm and cancel
        // handling live there.
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(syncHistoryCallback.activity.context, new SyncPreviewDialogListener(syncHistoryCallback, syncHistoryResult));
        confirmDialog2.setCanceledOnTouchOutside(true);
        confirmDialog2.setCancelable(true);
        String str = "备份成功";
        if (!syncHistoryResult.isExists()) {
            SyncDataActivity syncDataActivity = syncHistoryCallback.activity;
            // The selection is cleared only after a new backup, so after a repeat the user's
            // selection stays as it was.
            syncDataActivity.deselectAll();
            confirmDialog2.titleView.setText(str);
            confirmDialog2.messageView.setText("所选数据已备份到云端个人空间");
            syncHistoryCallback.activity.analytics.onEvent("um_event_backup_success");
        } else {
            confirmDialog2.titleView.setText("温馨提示");
            confirmDialog2.messageView.setText("您所选的手帐已备份过，且距离上次备份到现在并未修改，不用重复备份哦");
        }
        // "查看" opens the backup's preview (the listener's confirm), "好的" only closes.
        confirmDialog2.cancelButton.setText("好的");
        confirmDialog2.confirmButton.setText("查看");
        confirmDialog2.show();
    }
}
