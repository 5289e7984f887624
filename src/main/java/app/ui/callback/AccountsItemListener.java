/*
 * Opens the preview screen for a tapped page. The page's row goes along as JSON under
 * extra_accounts_data, and the preview slides in from the right.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.AccountsListActivity;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import app.util.recycler.BaseRecyclerAdapter;

/**
 * A tapped page opens in the preview.
 */
public class AccountsItemListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final AccountsListActivity activity;

    public AccountsItemListener(AccountsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // The row travels as a Gson string under this key, not as an object. The position indexes
        // activity.accounts, so the adapter must list the pages in that same order.
        intent.putExtra("extra_accounts_data", GsonUtils.toJson(activity.accounts.get(position).accountsTable));
        activity.startActivity(intent);
        // Called right after startActivity so the slide applies to this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
