/*
 * Logs the sizes of the background screen's preview-file list and entry list, then tells its
 * adapter that the whole data set changed so the grid redraws from them. RecyclerView adapter
 * notifications must run on the UI thread.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.BgActivity;

import com.blankj.utilcode.util.LogUtils;

public final class BgRefreshRunnable implements Runnable {
    public final BgActivity activity;

    public BgRefreshRunnable(BgActivity bgActivity) {
        this.activity = bgActivity;
    }

    @Override
    public final void run() {
        BgActivity bgActivity = this.activity;
        LogUtils.d(bgActivity.localFiles.size(), bgActivity.bgList.size());
        bgActivity.adapter.notifyDataSetChanged();
    }
}
