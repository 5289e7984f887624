/*
 * Runs once the reward ad is done and opens the cloud backup screen from the page list.
 */
package app.ui.callback;

import android.content.Intent;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.AccountsListActivity;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

/**
 * Opens the cloud backup screen once the reward ad is done.
 */
public final class SyncAccountsTask implements Runnable {
    public final AccountsListActivity activity;

    public SyncAccountsTask(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, SyncDataActivity.class));
        // The new screen slides in from the right while the list slides out to the left.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
