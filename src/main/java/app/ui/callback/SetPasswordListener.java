/*
 * Handles the dialog that offers the password another notebook already uses. The left button only
 * dismisses. The right button dismisses and then starts a background task that locks this notebook
 * (true) for the activity's mode.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.account.group.SetGroupTypeTask;
import app.ui.dialog.MessageDialog;
import app.util.BackgroundTask;

/**
 * Locks the notebook with the password that another notebook already uses (right button).
 */
public class SetPasswordListener implements MessageDialog.Listener {
    public final UpdateAccountsGroupActivity activity;

    public SetPasswordListener(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(MessageDialog dialog) {
        dialog.dismiss();
        BackgroundTask.execute(new SetGroupTypeTask(activity.viewModel, true, activity.mode));
    }
}
