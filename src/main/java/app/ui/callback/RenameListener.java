/*
 * Passes the name typed in the rename dialog to a background task that sets the notebook title,
 * handing it the activity's view model and its mode.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.account.group.SetGroupTitleTask;
import app.ui.dialog.RenameDialog;
import app.util.BackgroundTask;

/**
 * Gives the notebook the name typed in the rename dialog.
 */
public class RenameListener implements RenameDialog.Listener {
    public final UpdateAccountsGroupActivity activity;

    public RenameListener(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRename(String name) {
        BackgroundTask.execute(new SetGroupTitleTask(activity.viewModel, name, activity.mode));
    }
}
