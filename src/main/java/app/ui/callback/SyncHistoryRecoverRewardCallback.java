/*
 * After the reward ad, shows a confirmation dialog before a backup is restored onto the device.
 * The dialog's listener receives the same click handler and record, and it acts on the user's
 * answer.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.SyncHistory;

import app.ui.dialog.ConfirmDialog2;

/**
 * After the reward ad, asks before restoring the backup onto the device.
 */
public class SyncHistoryRecoverRewardCallback implements Runnable {
    public final SyncHistoryRecoverClick recoverClick;
    public final SyncHistory history;

    public SyncHistoryRecoverRewardCallback(SyncHistoryRecoverClick recoverClick, SyncHistory history) {
        this.recoverClick = recoverClick;
        this.history = history;
    }

    @Override
    public void run() {
        // The context is reached through the click handler's owner and then its activity.
        ConfirmDialog2 dialog = new ConfirmDialog2(recoverClick.owner.activity.context, new SyncHistoryRecoverDialogListener(recoverClick, history));
        dialog.setCanceledOnTouchOutside(true);
        dialog.titleView.setText("数据恢复");
        // The message warns that restoring overwrites the matching pages on the device and leaves
        // other pages as they are.
        dialog.messageView.setText("恢复数据会将该条备份记录中的手帐恢复到本机，覆盖本机上对应的手帐，不影响其它手帐，确定恢复？");
        dialog.confirmButton.setText("恢复");
        dialog.cancelButton.setText("取消");
        dialog.show();
    }
}
