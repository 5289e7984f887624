/*
 * Handles taps on the group list of MainActivity. The add entry opens UpdateAccountsGroupActivity,
 * and any other entry opens that group's account list through MainActivity.openAccountsList, with
 * a ConfirmDialog shown first for groups of type 1.
 */
package app.ui.callback;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.MainActivity;
import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.ui.accounts.BaseListAdapter;
import app.ui.accounts.ItemViewHolder;
import app.ui.dialog.ConfirmDialog;
import app.util.AppUtils;

public final class AccountsGroupClickListener implements BaseListAdapter.OnItemClickListener {
    public final MainActivity     activity;

    public AccountsGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RecyclerView rv, ItemViewHolder holder, int pos) {
        //holder此参数在此处用不到
        AccountsGroupTable table = (AccountsGroupTable) activity.accountsAdapter.getItem(pos);
        // The entry flagged by isAddBtn starts creating a group instead of opening one.
        if (table.isAddBtn()) { //添加按钮
            Intent intent = new Intent(activity, UpdateAccountsGroupActivity.class);
            intent.putExtra("EXTRA_MODE", 1);

            //是否已存在密码分组
            boolean hasPwGroup = false;
            // Scans the adapter items and stops at the first one with type 1, so the editor learns
            // whether such a group already exists; a null type counts as no.
            for (final AccountsGroupTable tableTemp : activity.accountsAdapter.items) {
                Integer type = tableTemp.getType();

                if( type != null && type == 1 ) {
                    hasPwGroup = true;
                    break;
                }
            }
            intent.putExtra("EXTRA_HAS_PW_GROUP", hasPwGroup);

            activity.startActivity(intent);
            // This is called right after startActivity so that the slide transition applies to
            // that launch.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            //密码分组先经过对话框
            if( table.getType() == 1 ) {
                // The list opens only from the dialog's callback, so it waits for the user to
                // confirm.
                AppUtils.showDialog(new ConfirmDialog(activity, 2, () -> activity.openAccountsList(table)));
            }
            else {
                activity.openAccountsList(table);
            }

        }
    }
}
