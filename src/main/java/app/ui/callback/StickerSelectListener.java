/*
 * Routes a sticker tap according to its flags. A vipOnly sticker, or a vipResource one, records a
 * reward source of the form "sticker|group|id". It then shows a reward ad with its own ad key and
 * a callback that acts on the sticker once the reward is earned. A free sticker loads directly and
 * is applied through StickerApplyCallback. If the activity already holds a stickerConfig, the tap
 * on a free sticker is ignored.
 */
package app.ui.callback;

import com.qixinginc.module.remotedata.RemoteDataListView;
import com.qixinginc.module.remotedata.StickerItem;
import com.pelvevia.sz.ui.activity.StickerActivity2;

import app.util.AppUtils;

import java.util.Objects;

public final class StickerSelectListener implements RemoteDataListView.OnSelectListener {
    public final StickerActivity2 activity;

    public StickerSelectListener(StickerActivity2 stickerActivity2) {
        this.activity = stickerActivity2;
    }

    @Override
    public final void onStickerSelected(StickerItem item) {
        StickerActivity2 stickerActivity2 = this.activity;
        Objects.requireNonNull(stickerActivity2);
        // The empty default keeps the reward source well formed when the group name is null, for
        // example "sticker||42".
        String str = "";
        Runnable rewardCallback;
        Object[] objArr;
        // vipOnly is checked first, so a sticker with both flags gets the vip-only ad.
        if (item.vipOnly) {
            objArr = new Object[3];
            objArr[0] = "sticker";
            String str2 = item.groupName;
            if (str2 != null) {
                str = str2;
            }
            objArr[1] = str;
            objArr[2] = item.id;
            AppUtils.setRewardSource(String.format("%s|%s|%s", objArr));
            rewardCallback = new StickerInitAction(stickerActivity2, item);
            stickerActivity2.showRewardAd("ad_reward_vip_only", rewardCallback);
        } else if (!item.vipResource) {
            // A non-null stickerConfig turns a tap on a free sticker into a no-op.
            if (stickerActivity2.stickerConfig != null) {
                return;
            }
            item.load(stickerActivity2, new StickerApplyCallback(stickerActivity2));
        } else {
            objArr = new Object[3];
            objArr[0] = "sticker";
            String str3 = item.groupName;
            if (str3 != null) {
                str = str3;
            }
            objArr[1] = str;
            objArr[2] = item.id;
            AppUtils.setRewardSource(String.format("%s|%s|%s", objArr));
            rewardCallback = new StickerInitAltAction(stickerActivity2, item);
            stickerActivity2.showRewardAd("ad_reward_vip_resource", rewardCallback);
        }
    }
}
