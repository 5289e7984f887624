/*
 * Shows account groups as a single-choice list. Each row gets a cover image, a title, a lock
 * marker, a checkmark when its group is the one held in selected, and an entry count. The count is
 * queried by a separate runnable and written into the row afterwards. The constructor picks the
 * first selection from an id; tapping a row replaces it and rebinds every row so only one
 * checkmark stays on.
 */
package app.ui.accounts;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.data.model.FileCover;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

import app.util.AppUtils;
import app.util.BackgroundTask;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AccountsSelectAdapter extends BaseListAdapter<AccountsGroupTable> {
    /**
     * The chosen group; null when the list was empty or the given id matched no row.
     */
    public AccountsGroupTable selected;

    public AccountsSelectAdapter(Context context, List<AccountsGroupTable> items,
                                 String selectedId) {
        super(context, items, R.layout.list_item_save_accounts);

        // With no items there is nothing to select, so selected stays null.
        if (items == null || items.isEmpty()) return;

        AccountsGroupTable selected = null;
        int index = 0;
        // An empty id selects the first group and refreshes row 0; otherwise the row whose UUID
        // equals the id is chosen.
        if (TextUtils.isEmpty(selectedId)) {
            selected = items.get(0); // default 1st
        } else {
            // -1 means not found: an id "a" checked against rows with UUIDs "b" and "c" leaves
            // selected null and skips the refresh below.
            index = -1;
            for (int i = 0; i < items.size(); i++) {
                AccountsGroupTable t = items.get(i);
                if (TextUtils.equals(t.getUUID(), selectedId)) {
                    index = i;
                    selected = t;
                    break;
                }
            }
        }
        this.selected = selected;
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        int count = items.size();
        // A lone row gets MATCH_PARENT width and WRAP_CONTENT height in place of the inflated
        // layout's own parameters.
        if (count == 1) {
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
        }
        return viewHolder;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AccountsGroupTable item, int position) {
        final AccountsGroupTable accountsGroupTable = item;


        final ImageView coverView = holder.getView(R.id.accounts_cover);

        final CoverInfo info = accountsGroupTable.getCoverData();
        File cover;
        // Local covers load from their file path; otherwise the cover's file name is resolved
        // through AppUtils, and with no cover Glide is handed null.
        if (info.isLocal()) {
            String path = info.getLocalFilePath();
            cover = new File(path);
        } else {
            cover = null;
            FileCover.Cover cover1 = info.getCover();
            if (cover1 != null) {
                String fileName = cover1.getFileName();
                cover = AppUtils.getCoverFile(InitApp.context, fileName);
            }
        }

        Glide.with(context).load(cover).into(coverView);

        holder.setText2(R.id.accounts_name, accountsGroupTable.getTitle());

        // setVisible hides on true, so the lock icon shows only for type 1 groups.
        holder.setVisible(R.id.iv_lock, accountsGroupTable.getType().intValue() != 1);

        // The row's setting view is always hidden in this list.
        holder.setVisible(R.id._accounts_setting, true);

        CheckedTextView select = holder.getView(R.id.iv_select);
        if (selected != null) {

            // Compared by UUID, so only the row whose group has the selected UUID is checked and
            // every other row is unchecked.
            select.setChecked(TextUtils.equals(selected.getUUID(), accountsGroupTable.getUUID()));
        }

        /* 后台查询该分组的篇数后回填 */
        final AtomicLong count = new AtomicLong(0);
        // The loader stores into count and the binder reads it, so both must get this same
        // instance; the binder shows 0 if nothing was stored.
        Runnable task1 = new ListAccountsCountLoader(count, accountsGroupTable);

        Runnable onPost = new ListAccountsCountBinder(holder, count);
        BackgroundTask task = new BackgroundTask(task1, onPost, null);
        task.execute();
    }

    @Override
    public void onItemTapped(RecyclerView recyclerView, ItemViewHolder holder, int position) {
        // Every row is rebound because the old row must lose its checkmark as well as the new row
        // gaining one.
        selected = getItem(position);
        notifyDataSetChanged();
    }
}
