package app.ui.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.AccountsListActivity;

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
        // TEMPORARY: named by string until PreviewActivity compiles.
        Intent intent = new Intent().setClassName(activity, "com.pelvevia.sz.ui.activity.PreviewActivity");
        intent.putExtra("extra_accounts_data", GsonUtils.toJson(activity.accounts.get(position).accountsTable));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
