/*
 * Handles taps on the backup page list. Each tap flips the tapped entry's selection flag in the
 * activity's accountsInfos, then asks the activity to redraw the selection.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.data.model.AccountsInfo2;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.util.recycler.BaseRecyclerAdapter;

/**
 * A tap on a page flips its selection for the backup.
 */
public class AccountSelectListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final SyncDataActivity activity;

    public AccountSelectListener(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes activity.accountsInfos directly, so the adapter must show that same
        // list in the same order.
        AccountsInfo2 info = activity.accountsInfos.get(position);
        info.setSelect(!info.isSelect());
        activity.refreshSelection();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
