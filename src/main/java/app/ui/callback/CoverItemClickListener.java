package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.ui.activity.CoverListActivity;

import app.util.AppUtils;
import app.util.DataLoader;
import app.util.recycler.BaseRecyclerAdapter2;
import core.kit.common.util.GsonHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CoverItemClickListener implements BaseRecyclerAdapter2.OnItemClickListener {
    public final CoverListActivity activity;

    public CoverItemClickListener(CoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.c0 c, int i) {
        final CoverInfo info = activity.coverList.get(i);
        if (info.isVip()) {
            GsonHolder.saveVipResourceKey(info.isLocal() ? String.format("%s|%s", "cover", "local") : String.format("%s|%s", "cover", info.getFileName()));
            activity.showRewardAd("ad_reward_vip_resource", () -> returnCover(info));
        } else {
            returnCover(info);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.c0 c, int i) {
        return false;
    }

    /**
     * A remote cover is returned as JSON and the screen closes. The event key drops every ".png",
     * so "fm_3.png" gives "fm_3".
     */
    public final void returnCover(final CoverInfo info) {
        if (!info.isLocal()) {
            String file = info.getFileName().replace(".png", "");
            Intent intent = new Intent();
            intent.putExtra("extra_cover_data", GsonHolder.getGson().g(info));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            HashMap<String, Object> map = new HashMap<>();
            map.put("key", file);
            activity.eventReporter.onEvent("um_event_cover", map);
        } else {
            //获取本地封面并截图
            AppUtils.pickAndCropImage(activity.context, 500, 562, 500, 562, true, new OnResultCallbackListener<LocalMedia>() {
                // Local covers are picked and cropped at 500 by 562, and only the first result's
                // crop path is used.
                @Override
                public void onResult(List<LocalMedia> result) {
                    String localFilePath = result.get(0).getCutPath();
                    d.c.a.b.k_2.a(new Object[]{CoverListActivity.TAG, localFilePath});
                    // The one-element array lets the bitmap task pass its file to the select task.
                    File[] file = {null};
                    DataLoader.execute(activity.context,
                            new CoverBitmapTask(this, localFilePath, file),
                            new CoverSelectTask(this, file, info));
                }

                // Cancelling leaves the cover list open with no result set.
                @Override
                public void onCancel() {
                }
            });
        }
    }
}
