/*
 * After the reward ad, opens the preview screen for one backup record. The history activity is
 * reached through the click handler's owner.
 */
package app.ui.callback;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.ui.activity.SyncDataPreviewActivity;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

/**
 * After the reward ad, opens the preview of the backup's pages.
 */
public class SyncHistoryRewardCallback implements Runnable {
    public final SyncHistoryRewardClick rewardClick;
    public final SyncHistory history;

    public SyncHistoryRewardCallback(SyncHistoryRewardClick rewardClick, SyncHistory history) {
        this.rewardClick = rewardClick;
        this.history = history;
    }

    @Override
    public void run() {
        SyncHistoryActivity activity = rewardClick.owner.activity;
        Intent intent = new Intent(activity.context, SyncDataPreviewActivity.class);
        // The record is passed as a JSON string in EXTRA_SYNC_HISTORY_DATA, so the preview screen
        // has to parse it back into the same SyncHistory shape.
        intent.putExtra("EXTRA_SYNC_HISTORY_DATA", GsonUtils.toJson(history));
        activity.startActivity(intent);
        // The preview screen slides in from the right.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
