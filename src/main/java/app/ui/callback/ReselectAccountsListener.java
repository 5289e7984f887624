/*
 * Handles the not-enough-space dialog on the sync screen. Confirming only closes the dialog, so
 * the user stays on the screen to choose pages again. Cancelling closes it and opens the sync
 * history screen.
 */
package app.ui.callback;

import android.content.Intent;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.SyncDataActivity;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.ui.dialog.ConfirmDialog2;

/**
 * The not-enough-space dialog: confirm lets the user choose again, cancel opens the history to
 * free space.
 */
public class ReselectAccountsListener implements ConfirmDialog2.Listener {
    public final SyncDataActivity activity;

    public ReselectAccountsListener(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(ConfirmDialog2 dialog) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity.context, SyncHistoryActivity.class));
        // The transition is set right after startActivity so that it applies to this launch, with
        // the new screen sliding in from the right.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
