/*
 * Binds each SyncHistory record of SyncHistoryActivity to a list row. A row shows the record's
 * size in megabytes and its creation time, plus preview, delete and recovery buttons whose click
 * handlers each get this adapter and the record.
 */
package app.ui.callback;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.BaseViewHolder;

import java.util.List;

public class HistoryListAdapter extends BaseRecyclerAdapter {
    public final SyncHistoryActivity activity;

    public HistoryListAdapter(SyncHistoryActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        final SyncHistory history = (SyncHistory) o;

        TextView sizeView = (TextView) holder.getView(R.id.size);
        // Bytes are divided by 1024 twice to get megabytes, so 3145728 bytes shows as
        // formatNumber's text for 3.0 followed by "M".
        sizeView.setText(String.format("%sM", AppUtils.formatNumber(history.getFileSize()/1024.0/1024.0)));

        TextView timeView = (TextView) holder.getView(R.id.time);
        // The pattern puts the time on the first line and the date on the second.
        timeView.setText(TimeUtils.millis2String(history.getCreateTs(),"HH:mm:ss\nyyyy-MM-dd"));

        // New listeners are made on every bind, so a recycled row acts on the record it now shows.
        holder.getView(R.id.preview).setOnClickListener(new SyncHistoryRewardClick(this, history));
        holder.getView(R.id.delete).setOnClickListener(new SyncHistoryDeleteClick(this, history));
        holder.getView(R.id.recovery).setOnClickListener(new SyncHistoryRecoverClick(this, history));
    }

}
