/*
 * Binds straight line items in a grid, loading each cell's image with Glide. The image comes from
 * fragment.files at the same position, not from the StraightLineInfo passed in, so the fragment's
 * files and lines must stay index-aligned.
 */
package app.paint.picker;

import android.content.Context;
import android.widget.ImageView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.StraightLineInfo;

import com.bumptech.glide.Glide;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

public class StraightLineAdapter extends BaseRecyclerAdapter<StraightLineInfo> {

    public final StraightLineFragment fragment;

    public StraightLineAdapter(StraightLineFragment fragment, Context context, int layoutId, List<StraightLineInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, StraightLineInfo data, int position) {
        ImageView imageView = holder.getView(R.id.img);
        // Glide is tied to the fragment's activity, so each load follows that activity's
        // lifecycle.
        Glide.with(fragment.activity)
                .load(fragment.files.get(position))
                .into(imageView);
    }
}
