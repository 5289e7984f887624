/*
 * Handles taps in the background picker. A free background is returned to the caller at once,
 * while any other one first goes through a reward ad and is returned from the ad's callback. Long
 * presses are not consumed.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.ui.activity.BgActivity;

import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;

public class BgItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final BgActivity activity;

    public BgItemClickListener(BgActivity bgActivity) {
        activity = bgActivity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
        if (activity.bgList.get(i).isFree()) {
            returnSelectedBg(i);
        } else {
            // Records the source as "bg|" plus the preview name, for example "bg|b2.png", before
            // the ad is shown.
            AppUtils.setRewardSource(String.format("%s|%s", "bg", activity.bgList.get(i).getPreview()));
            activity.showRewardAd("ad_reward_vip_resource", () -> returnSelectedBg(i));
        }
    }

    /**
     * Puts the four layer names of the chosen item into the result intent, sets RESULT_OK and
     * closes the picker.
     */
    public final void returnSelectedBg(int i) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_BG_HEAD_NAME", activity.bgList.get(i).getHead());
        intent.putExtra("EXTRA_BG_HEAD2_NAME", activity.bgList.get(i).getHead2());
        intent.putExtra("EXTRA_BG_FOOT_NAME", activity.bgList.get(i).getFoot());
        intent.putExtra("EXTRA_BG_REPEAT_NAME", activity.bgList.get(i).getRepeat());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
