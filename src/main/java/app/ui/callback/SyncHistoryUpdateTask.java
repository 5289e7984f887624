/*
 * Replaces the history list in SyncHistoryActivity with the records of a SyncHistoryListResult,
 * shows or hides the storage usage line, then notifies the recycler's adapter so the rows redraw.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.data.model.SyncHistoryListResult;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.util.AppUtils;

/**
 * Refreshes the backup history screen after the list result arrives: on the main thread, the
 * adapter's list takes the records, and the adapter is told.
 */
public final class SyncHistoryUpdateTask implements Runnable {
    public final SyncHistoryActivity.Callback callback;
    public final SyncHistoryListResult       result;

    public SyncHistoryUpdateTask(SyncHistoryActivity.Callback callback, SyncHistoryListResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        SyncHistoryActivity.Callback callback = this.callback;
        SyncHistoryListResult result = this.result;
        // Clearing before addAll makes the list match the latest result instead of piling up old
        // records.
        callback.owner.histories.clear();
        callback.owner.histories.addAll(result.getRecordList());

        // With no records the usage line is hidden rather than shown.
        if (callback.owner.histories.size() == 0) {
            callback.owner.descView.setVisibility(View.GONE);
        } else {
            callback.owner.descView.setVisibility(View.VISIBLE);

            // Used and total sizes are bytes turned into megabytes: 1048576 used of 104857600
            // total reads as formatNumber's text for 1.0 and 100.0, joined by a slash and followed
            // by "M".
            String title = String.format("云备份空间已使用：%s/%sM", AppUtils.formatNumber(result.getUsedSize()/1024.0/1024.0), AppUtils.formatNumber(result.getTotalSize()/1024.0/1024.0));
            callback.owner.descView.setText(title);
        }

        // The adapter is not told which rows changed, so the whole list is rebound.
        callback.owner.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
