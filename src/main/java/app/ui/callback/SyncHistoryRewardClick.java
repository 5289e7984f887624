package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.data.model.SyncHistory;

import app.ui.click.SafeClickListener;

/**
 * Previewing a backup is behind a reward ad. The callback receives this click and the history item.
 */
public class SyncHistoryRewardClick extends SafeClickListener {
    public final HistoryListAdapter owner;
    public final SyncHistory history;

    public SyncHistoryRewardClick(HistoryListAdapter owner, SyncHistory history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public void onSafeClick(View v) {
        SyncHistory history = this.history;
        owner.activity.showRewardAd("ad_reward_sync_account", new SyncHistoryRewardCallback(this, history));
    }
}
