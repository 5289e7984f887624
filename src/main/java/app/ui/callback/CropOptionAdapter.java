/*
 * Binds each crop option row. It shows the VIP badge for VIP options and sets the selected and
 * unselected markers to opposite states. It then shows either a text placeholder for an option
 * without CropInfo, or the option's preview loaded from assets with Glide. CropItemClickListener
 * changes the selection and calls notifyDataSetChanged, which runs this binding again for every
 * row.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.CropOption;
import com.pelvevia.sz.ui.activity.CropActivity;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

public class CropOptionAdapter extends BaseRecyclerAdapter {
    public final CropActivity activity;

    public CropOptionAdapter(CropActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        CropOption option = (CropOption) info;
        holder.getView(R.id.vip)
                .setVisibility(option.isVip() ? View.VISIBLE : View.GONE);
        // The markers use INVISIBLE rather than GONE, so both keep their space and the row does
        // not shift when the selection changes.
        holder.getView(R.id.select)
                .setVisibility(option.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.unselect)
                .setVisibility(option.isSelect() ? View.INVISIBLE : View.VISIBLE);

        ImageView imageView = (ImageView) holder.getView(R.id.image_view);
        View defaultView = holder.getView(R.id.default_view);
        // The placeholder label depends on isShape, with one text for the shape list and another
        // for the frame list.
        if (option.getCropInfo() == null) {
            imageView.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
            TextView defaultDesc = (TextView) holder.getView(R.id.default_desc);
            String text = option.isShape() ? "无形状" : "无相框";
            defaultDesc.setText(text);
        } else {
            imageView.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
            Glide.with(activity.context)
                    .load(String.format("file:///android_asset/crop/%s", option.getPreview()))
                    .into(imageView);
        }
    }
}
