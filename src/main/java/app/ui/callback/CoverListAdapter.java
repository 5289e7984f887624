/*
 * Binds each CoverInfo row in the cover list. The VIP and in-use badges follow the item's flags.
 * Local covers show only a marker, and other covers show their name and a preview loaded with
 * Glide.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.ui.activity.CoverListActivity;

import java.util.List;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

public class CoverListAdapter extends BaseRecyclerAdapter {
    public final CoverListActivity activity;

    public CoverListAdapter(CoverListActivity activity, Context context, int layout, List<CoverInfo> list) {
        super(context, layout, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object object, int position) {
        // The list passed to the constructor holds CoverInfo objects, so each bound item is cast
        // back to that type.
        CoverInfo item = (CoverInfo) object;
        // GONE removes a badge's space. Both states are set on every bind, so a reused row never
        // keeps the previous item's badges.
        int visible = item.isVip() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.vip).setVisibility(visible);
        holder.getView(R.id.used).setVisibility(
                item.isUsed() ? View.VISIBLE : View.GONE);
        TextView name = (TextView) holder.getView(R.id.name);
        View localFlag = holder.getView(R.id.local_flag);
        ImageView imageView = (ImageView) holder.getView(R.id.cover);
        // Local covers show only the local marker. INVISIBLE keeps the image's space in the
        // layout. The name is shown only for non-local covers.
        if (item.isLocal()) {
            localFlag.setVisibility(View.VISIBLE);
            name.setText("");
            imageView.setVisibility(View.INVISIBLE);
        } else {
            localFlag.setVisibility(View.INVISIBLE);
            name.setText(item.getSimpleName());
            imageView.setVisibility(View.VISIBLE);
            // Glide loads the preview into the image view with the activity's context.
            Glide.with(activity.context)
                    .load(item.getPreviewPath())
                    .into(imageView);
        }
    }

}
