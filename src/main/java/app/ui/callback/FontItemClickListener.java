/*
 * Handles a font pick. A font flagged vipOnly or vipResource first records a reward source and
 * shows a reward ad, whose reward runs FontsLoadAction. Any other font runs FontsLoadAction at
 * once.
 */
package app.ui.callback;

import com.qixinginc.module.remotedata.RemoteDataListView;
import com.qixinginc.module.remotedata.StickerItem;
import com.pelvevia.sz.ui.activity.FontsActivity;

import app.util.AppUtils;

/**
 * Loads a free font at once, and a paid one after its reward ad.
 */
public class FontItemClickListener implements RemoteDataListView.OnSelectListener {
    public final FontsActivity activity;

    public FontItemClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(StickerItem item) {
        if (item.vipOnly || item.vipResource) {
            // Example: group basic with id 7 records the source font|basic|7.
            AppUtils.setRewardSource(String.format("%s|%s|%s", "font", item.groupName, item.id));
            activity.showRewardAd("ad_reward_vip_resource", new FontsLoadAction(activity, item));
        } else {
            new FontsLoadAction(activity, item).run();
        }
    }
}
