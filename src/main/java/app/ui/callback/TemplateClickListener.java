/*
 * Handles taps on TemplateActivity's template grid. Fast repeated taps are dropped and position 0
 * opens the blank template. A VIP template first shows a reward ad with VipRewardCallback to
 * continue, and any other template opens directly through TemplateActivity.openTemplate.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.data.model.TempInfo;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;

public class TemplateClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final TemplateActivity activity;

    public TemplateClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int pos) {
        if (AppUtils.isFastClick()) {
            return;
        }

        // Position 0 is treated as the blank template without reading the list, in line with
        // TemplateListAdapter, which draws a null entry as blank.
        if (pos == 0) {
            //空白模板
            activity.analytics.onEvent("um_event_select_empty_temp");
            AppUtils.openEmptyTemplate(activity.context);
        } else {
            //其他正常模板
            TempInfo temp = activity.tempList.get(pos);
            if (temp.isVip()) {
                activity.showRewardAd("ad_reward_vip_resource", new VipRewardCallback(this, temp));
            } else {
                //打开模板
                TemplateActivity.openTemplate(activity, temp);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int pos) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
