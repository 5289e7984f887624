/*
 * Binds each background cell. The VIP badge shows only for items that are not free, and the
 * picture comes from the activity's local copy, not from the item.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.BgInfo;
import com.pelvevia.sz.ui.activity.BgActivity;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

/**
 * Binds each background's local preview, with the VIP badge on paid ones.
 */
public class BgAdapter extends BaseRecyclerAdapter<BgInfo> {
    public final BgActivity activity;

    public BgAdapter(BgActivity activity, Context context, int layoutId, List<BgInfo> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, BgInfo item, int position) {
        holder.getView(R.id.vip).setVisibility(item.isFree() ? View.GONE : View.VISIBLE);
        ImageView imageView = holder.getView(R.id.img);
        // localFiles must line up index for index with the adapter's data, or a cell shows another
        // background's picture.
        Glide.with(activity).load(activity.localFiles.get(position)).into(imageView);
    }
}
