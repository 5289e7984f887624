/*
 * Row click handler that BaseListAdapter sets on each bind. The external listener is called only
 * when it is set and the adapter is attached, and it gets the position the RecyclerView reports at
 * click time. onItemTapped is always called afterwards, with the position captured at bind.
 */
package app.ui.accounts;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final ItemViewHolder holder;
    public final int position;

    @Override
    public void onClick(View v) {

        /* 点击item的回调 */
        if (adapter.listener != null && v != null && adapter.recyclerView != null) {

            int itemPosition = adapter.recyclerView.getChildAdapterPosition(v);
            adapter.listener.onItemClick(adapter.recyclerView, holder, itemPosition);
        }

        adapter.onItemTapped(adapter.recyclerView, holder, position);
    }

    public ItemClickListener(BaseListAdapter adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
