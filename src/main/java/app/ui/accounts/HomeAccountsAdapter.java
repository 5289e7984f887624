/*
 * Binds group cards for the home pager layout. A group flagged as the add button shows only the
 * add label. Any other group shows its cover, title and lock marker, plus a setting button wired
 * to AccountsSettingClickListener. It also shows an entry count that AccountsCountLoader queries
 * and HomeAccountsCountBinder writes into the card.
 */
package app.ui.accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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

public class HomeAccountsAdapter extends BaseListAdapter<AccountsGroupTable> {
    public interface AccountsActionListener {

    }

    /**
     * Read on setting clicks; when null those clicks do nothing.
     */
    public AccountsActionListener listener2;

    public HomeAccountsAdapter(Context context, List<AccountsGroupTable> items) {
        super(context, null, R.layout.vp_item_home_accounts);
    }

    @Override
    public void bindItem(ItemViewHolder holder, AccountsGroupTable item, int position) {
        AccountsGroupTable accountsGroupTable = item;
        final ImageView coverView = holder.getView(R.id.accounts_cover);
        // setVisible hides on true, so add-button cards show tv_add and hide the name, setting and
        // count views along with the cover.
        if (accountsGroupTable.isAddBtn()) {

            coverView.setVisibility(View.GONE);

            holder.setVisible(R.id.tv_add, false);
            holder.setVisible(R.id.accounts_name, true);
            holder.setVisible(R.id._accounts_setting, true);
            holder.setVisible(R.id.accounts_count, true);

        } else {

            // Reverse of the add-button case: the label is hidden and the group's own views are
            // shown.
            holder.setVisible(R.id.tv_add, true);
            holder.setVisible(R.id.accounts_name, false);
            holder.setVisible(R.id._accounts_setting, false);
            holder.setVisible(R.id.accounts_count, false);

            coverView.setVisibility(View.VISIBLE);

            CoverInfo info = accountsGroupTable.getCoverData();
            File cover;
            // Local cover from its path, else the named cover file, else null for Glide.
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

            final View settingView = holder.getView(R.id.accounts_setting);
            // The position stored here is read back by AccountsSettingClickListener to look the
            // group up again.
            settingView.setTag(position);
            settingView.setOnClickListener(new AccountsSettingClickListener(this, holder, settingView));

            // The lock icon is hidden for type 0 groups and shown for every other type.
            holder.setVisible(R.id.iv_lock, accountsGroupTable.getType().intValue() == 0);
            holder.setText2(R.id.accounts_name, accountsGroupTable.getTitle());

            /* 后台查询该分组的篇数后回填 */
            final AtomicLong count = new AtomicLong(0);
            // Loader and binder share count, so the binder shows what the loader stored, or 0 if
            // it stored nothing.
            Runnable task1 = new AccountsCountLoader(count, accountsGroupTable);

            Runnable onPost = new HomeAccountsCountBinder(holder, count);
            BackgroundTask task = new BackgroundTask(task1, onPost, null);
            task.execute();
        }
    }
}
