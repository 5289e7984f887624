/*
 * After a password is confirmed, runs SetGroupTypeTask in the background with the activity's view
 * model, true and the current mode, so the notebook is stored as locked.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.account.group.SetGroupTypeTask;
import app.util.BackgroundTask;

/**
 * Once a password was set, locks the notebook.
 */
public class ConfirmPwListener implements Runnable {
    public final UpdateAccountsGroupActivity activity;

    public ConfirmPwListener(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackgroundTask.execute(new SetGroupTypeTask(activity.viewModel, true, activity.mode));
    }
}
