/*
 * Handles the delete confirmation for a backup history item. Confirm closes the dialog and sends a
 * POST with the app's package name and the record id. It also shows a progress dialog, which
 * DeleteBackupCallback receives along with the activity and the history item. Cancel only closes
 * the dialog.
 */
package app.ui.callback;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.ui.dialog.BackupProgressDialog;
import app.ui.dialog.ConfirmDialog2;
import app.util.http.HttpClient;

import java.util.HashMap;
import java.util.Objects;

public class SyncHistoryDeleteDialogListener implements ConfirmDialog2.Listener {
    public final SyncHistoryDeleteClick deleteClick;
    public final SyncHistory history;

    public SyncHistoryDeleteDialogListener(SyncHistoryDeleteClick deleteClick, SyncHistory history) {
        this.deleteClick = deleteClick;
        this.history = history;
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
        // The activity is reached through the click and its adapter owner, not stored here.
        SyncHistoryActivity activity = deleteClick.owner.activity;
        SyncHistory history = this.history;
        Objects.requireNonNull(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        // The numeric id is sent as a string because the form parameters are a String map.
        params.put("id", String.valueOf(history.getId()));
        BackupProgressDialog progress = new BackupProgressDialog(activity.context);
        // Progress is shown before the request is queued, so it is already visible however fast
        // the response comes back.
        progress.show();
        // The progress dialog and history go to DeleteBackupCallback together with the activity.
        HttpClient.Holder.INSTANCE.post("http://account.example/api/user/delete_user_oss_record/", params, new DeleteBackupCallback(activity, progress, history));
    }

    @Override
    public void onCancel(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }
}
