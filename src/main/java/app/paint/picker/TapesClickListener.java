/*
 * Handles a tap on a tape item. Free tapes are returned at once. For any other tape, a reward
 * source is recorded first and a rewarded ad is shown, with the return passed as its callback.
 * Returning logs an analytics event, puts the tape into the result intent as JSON, and finishes
 * the picker activity.
 */
package app.paint.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.data.model.TapesInfo;

import com.blankj.utilcode.util.GsonUtils;

import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;

import java.util.HashMap;

public class TapesClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final TapesFragment fragment;

    public TapesClickListener(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes fragment.tapes, the same list the adapter was built on.
        TapesInfo tapes = fragment.tapes.get(position);
        if (!tapes.isFree()) {
            // The source string joins the literal "tape" and the preview with a bar; for example,
            // a preview of "a.png" gives "tape|a.png".
            String content = String.format("%s|%s", "tape", tapes.getPreview());
            AppUtils.setRewardSource(content);
            // returnResult is passed as the callback, so a paid tape is returned only if
            // showRewardAd calls it.
            fragment.showRewardAd("ad_reward_vip_resource", () -> returnResult(tapes));
        } else {
            returnResult(tapes);
        }
    }

    /**
     * Used by both the free path and the rewarded path. It logs the preview under "name", sets
     * RESULT_OK with the Gson-serialized tape under EXTRA_PAINT_DATA, and then finishes the
     * activity.
     */
    public final void returnResult(TapesInfo tapes) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", tapes.getPreview());
        fragment.analytics.onEvent("um_event_tape", map);
        // 返回
        Intent data = new Intent();
        // The type extra marks EXTRA_PAINT_DATA as a serialized TapesInfo, as distinct from the
        // straight line picker's tag.
        data.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_TAPES");
        data.putExtra("EXTRA_PAINT_DATA", GsonUtils.toJson(tapes));
        fragment.activity.setResult(Activity.RESULT_OK, data);
        fragment.activity.finish();
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
