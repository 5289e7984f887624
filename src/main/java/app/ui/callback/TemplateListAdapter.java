/*
 * Binds TemplateActivity's template entries to grid cells. A null entry is drawn as the blank
 * template with an asset cover copied to local storage; any other entry shows its VIP badge state,
 * its cover file from the template store and its title. Covers load through Glide, and a failed
 * copy or lookup is printed while the cover is left as it was.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.TempInfo;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.io.File;
import java.util.List;

public class TemplateListAdapter extends BaseRecyclerAdapter {
    public final TemplateActivity activity;

    public TemplateListAdapter(TemplateActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        TempInfo item = (TempInfo) o;

        TextView nameView = (TextView) holder.getView(R.id.name);
        ImageView coverView = (ImageView) holder.getView(R.id.cover);
        String name;
        if (item == null) {
            //空白模板
            // vip
            holder.getView(R.id.vip).setVisibility(View.GONE);

            //封面
            try {
                // The badge is hidden in this branch and set in the other because cells are
                // recycled; otherwise a badge from an earlier VIP entry would remain. The asset is
                // copied to a local file so Glide loads it like any other cover file.
                File file = AppUtils.copyAssetToLocal(activity.context, "tt_sz_9ff8_bj_20_pre.png");

                Glide.with(activity.context).load(file).into(coverView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            name = "空白模板";
        } else {
            // vip
            int visibility = item.isVip() ? View.VISIBLE : View.GONE;
            holder.getView(R.id.vip).setVisibility(visibility);

            //封面
            try {
                // The cover is looked up by name under the "temp" folder through
                // AppUtils.getTemplateFile.
                File file = AppUtils.getTemplateFile(activity.context, "temp", item.getCover());
                Glide.with(activity.context).load(file).into(coverView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            name = item.getTitle();
        }

        nameView.setText(name);
    }
}
