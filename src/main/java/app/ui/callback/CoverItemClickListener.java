/*
 * Handles taps in the cover list. VIP covers first show a reward ad, then every cover is returned
 * through returnCover. A bundled cover is sent back as JSON and logged to analytics. A local cover
 * starts an image pick and crop, and the cropped file is handed to two background tasks.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.ui.activity.CoverListActivity;

import app.util.AppUtils;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CoverItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final CoverListActivity activity;

    public CoverItemClickListener(CoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
        // info is final so the ad callback and the picker callback can still use it later.
        final CoverInfo info = activity.coverList.get(i);
        if (info.isVip()) {
            // The reward source is "cover|local" for a local cover, or "cover|" plus the file name
            // for any other, such as "cover|fm_3.png".
            AppUtils.setRewardSource(info.isLocal() ? String.format("%s|%s", "cover", "local") : String.format("%s|%s", "cover", info.getFileName()));
            activity.showRewardAd("ad_reward_vip_resource", () -> returnCover(info));
        } else {
            returnCover(info);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
        return false;
    }

    public final void returnCover(final CoverInfo info) {
        if (!info.isLocal()) {
            // The analytics key drops the .png text, so fm_3.png becomes fm_3.
            String file = info.getFileName().replace(".png", "");
            Intent intent = new Intent();
            intent.putExtra("extra_cover_data", GsonUtils.toJson(info));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            HashMap<String, Object> map = new HashMap<>();
            map.put("key", file);
            activity.analytics.onEvent("um_event_cover", map);
        } else {
            //获取本地封面并截图
            AppUtils.pickAndCropImage(activity.context, 500, 562, 500, 562, true, new ImageResultCallback(this) {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Only the first picked item's cropped path is used.
                    String localFilePath = result.get(0).getCutPath();
                    LogUtils.d(CoverListActivity.TAG, localFilePath);
                    // The one-element array is a shared slot given to both tasks, so a File set by
                    // one is visible to the other.
                    File[] file = {null};
                    BackgroundTask.load(activity.context,
                            new CoverBitmapTask(this, localFilePath, file),
                            new CoverSelectTask(this, file, info));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
