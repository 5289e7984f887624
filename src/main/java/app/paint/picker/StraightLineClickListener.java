/*
 * Handles a tap on a straight line item. It logs an analytics event with the item's preview name,
 * then returns the item as JSON to the activity that opened the picker and finishes that activity.
 */
package app.paint.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.data.model.StraightLineInfo;

import com.blankj.utilcode.util.GsonUtils;

import app.util.recycler.BaseRecyclerAdapter;

import java.util.HashMap;

public class StraightLineClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final StraightLineFragment fragment;

    public StraightLineClickListener(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // position indexes fragment.lines, the same list the adapter was built on.
        StraightLineInfo line = fragment.lines.get(position);
        HashMap<String, Object> map = new HashMap<>();
        // The analytics map carries one entry, keyed "name", holding the preview value.
        map.put("name", line.getPreview());
        fragment.analytics.onEvent("um_event_line", map);
        // 返回
        Intent data = new Intent();
        // The type extra marks EXTRA_PAINT_DATA as a serialized StraightLineInfo, as distinct from
        // the tapes picker's EXTRA_PAINT_TYPE_TAPES.
        data.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_STRAIGHT_LINE");
        data.putExtra("EXTRA_PAINT_DATA", GsonUtils.toJson(line));
        fragment.activity.setResult(Activity.RESULT_OK, data);
        // Finishing right after setResult delivers RESULT_OK with this intent to the calling
        // activity.
        fragment.activity.finish();
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
