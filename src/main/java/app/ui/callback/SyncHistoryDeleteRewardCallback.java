/*
 * After the reward ad, builds and shows a confirmation dialog before a backup record is deleted.
 * Its listener receives the same click handler and record, and it acts on the user's choice.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.SyncHistory;

import app.ui.dialog.ConfirmDialog2;

/**
 * After the reward ad, asks before deleting the backup record.
 */
public class SyncHistoryDeleteRewardCallback implements Runnable {
    public final SyncHistoryDeleteClick deleteClick;
    public final SyncHistory history;

    public SyncHistoryDeleteRewardCallback(SyncHistoryDeleteClick deleteClick, SyncHistory history) {
        this.deleteClick = deleteClick;
        this.history = history;
    }

    @Override
    public void run() {
        // The context is reached through the click handler's owner and then its activity.
        ConfirmDialog2 dialog = new ConfirmDialog2(deleteClick.owner.activity.context, new SyncHistoryDeleteDialogListener(deleteClick, history));
        // Tapping outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.titleView.setText("删除备份");
        dialog.messageView.setText("删除后该条备份记录中的数据将无法恢复，确定删除？");
        dialog.confirmButton.setText("删除");
        dialog.cancelButton.setText("取消");
        dialog.show();
    }
}
