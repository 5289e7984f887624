package app.ui.callback;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.ui.activity.AccountsListActivity;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

/**
 * One page of the notebook per cell: its picture, title and last change.
 */
public class AccountsAdapter extends BaseRecyclerAdapter<AccountsInfo> {
    public final AccountsListActivity activity;

    public AccountsAdapter(AccountsListActivity activity, Context context, int layoutId, List<AccountsInfo> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, AccountsInfo info, int position) {
        ImageView cover = holder.getView(R.id.cover);
        // A page saved again keeps its picture's path, so no cache may show the old one.
        Glide.with(context)
                .load(info.getPreview())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(cover);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        name.setText(info.accountsTable.getTitle());
        time.setText(TimeUtils.millis2String(info.accountsTable.getUpdateTs()));
    }
}
