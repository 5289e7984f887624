/*
 * Binds each row of the backup preview list. It loads the account's preview image into the cover
 * with Glide and shows the title and update time. The cover skips both the memory and disk caches.
 */
package app.ui.callback;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.LocalSyncAccountsInfo;
import com.pelvevia.sz.ui.activity.SyncDataPreviewActivity;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

public class SyncPreviewAdapter extends BaseRecyclerAdapter {
    public final SyncDataPreviewActivity activity;

    public SyncPreviewAdapter(SyncDataPreviewActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        LocalSyncAccountsInfo accountsInfo = (LocalSyncAccountsInfo) info;
        ImageView cover = (ImageView) holder.getView(R.id.cover);
        // With both caches off, Glide reloads the file on each bind, so a preview rewritten under
        // the same path does not show a stale image.
        Glide.with(activity.context)
                .load(accountsInfo.getPreview())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(cover);

        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);
        name.setText(accountsInfo.getTitle());
        // getUpdateTs is used as epoch milliseconds and formatted with TimeUtils' default pattern.
        time.setText(TimeUtils.millis2String(accountsInfo.getUpdateTs()));
    }
}
