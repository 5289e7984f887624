/*
 * Binds tape items in a grid. Each cell shows a vip badge for tapes that are not free, and an
 * image loaded with Glide from fragment.files at the same position. The fragment's files and tapes
 * must therefore stay index-aligned.
 */
package app.paint.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.TapesInfo;

import com.bumptech.glide.Glide;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

public class TapesAdapter extends BaseRecyclerAdapter<TapesInfo> {

    public final TapesFragment fragment;

    public TapesAdapter(TapesFragment fragment, Context context, int layoutId, List<TapesInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, TapesInfo data, int position) {
        // Tapes that are not free show the badge; free tapes use GONE, so the badge also takes no
        // space.
        int visibleValue = !data.isFree() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.vip).setVisibility(visibleValue);
        ImageView imageView = holder.getView(R.id.img);
        // The image comes from the fragment's file list, not from the TapesInfo passed in, and
        // Glide follows the activity's lifecycle.
        Glide.with(fragment.activity)
                .load(fragment.files.get(position))
                .into(imageView);
    }
}
