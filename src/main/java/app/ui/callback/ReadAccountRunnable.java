/*
 * Reads the sticker data saved for the last account into the activity's sticker helper, using the
 * application context.
 */
package app.ui.callback;

import android.util.Log;

import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.DemoActivity;

public final class ReadAccountRunnable implements Runnable {
    public final DemoActivity activity;

    @Override
    public final void run() {
        DemoActivity activity = this.activity;
        // Any exception from the query or the read is logged and dropped, and "read done" is
        // logged in both cases.
        try {
            AccountsTable table = AccountsTable.queryAccountsLast();
            activity.stickerHelper.read(activity.getApplicationContext(), table.getUUID());
        } catch (Exception e) {
            Log.d("test", "read failed", e);
        }
        Log.d("test", "read done");
    }

    public ReadAccountRunnable(DemoActivity activity) {
        this.activity = activity;
    }
}
