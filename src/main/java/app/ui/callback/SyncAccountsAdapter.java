/*
 * Binds each row of the sync screen's list of pages to back up. The entry's table supplies the
 * preview, the title and the last-change time, and the entry's own select flag drives the check
 * mark.
 */
package app.ui.callback;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.AccountsInfo2;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import java.util.List;

import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

/**
 * A page to back up: its picture, title, last change and whether it is selected.
 */
public class SyncAccountsAdapter extends BaseRecyclerAdapter<AccountsInfo2> {
    public final SyncDataActivity activity;

    public SyncAccountsAdapter(SyncDataActivity activity, Context context, int layoutId, List<AccountsInfo2> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, AccountsInfo2 info, int position) {
        AccountsTable table = info.getAccountsTable();
        // The preview source comes from an AccountsInfo built around the same table, and Glide
        // loads it into the cover view asynchronously.
        Glide.with(context).load(new AccountsInfo(table).getPreview()).into((ImageView) holder.getView(R.id.cover));
        ((TextView) holder.getView(R.id.name)).setText(table.getTitle());
        ((TextView) holder.getView(R.id.time)).setText(TimeUtils.millis2String(table.getUpdateTs()));
        // The selection is read from the entry, not from the table, so after the entry's flag
        // changes the row shows the new state once it is bound again.
        holder.getView(R.id.select).setSelected(info.isSelect());
    }
}
