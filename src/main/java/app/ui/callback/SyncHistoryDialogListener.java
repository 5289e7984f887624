/*
 * Listens to a confirm dialog on the sync screen. Both buttons close it, and confirm also opens
 * the backup history screen with a slide from the right.
 */
package app.ui.callback;

import android.content.Intent;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.SyncDataActivity;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.ui.dialog.ConfirmDialog2;

public class SyncHistoryDialogListener implements ConfirmDialog2.Listener {
    public final SyncDataActivity activity;

    public SyncHistoryDialogListener(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
        //历史备份
        Intent intent = new Intent(activity.context, SyncHistoryActivity.class);
        activity.startActivity(intent);
        // The animation override is called right after startActivity so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
