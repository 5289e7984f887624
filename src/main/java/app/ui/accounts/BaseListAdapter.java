/*
 * Generic one-layout RecyclerView adapter: subclasses supply bindItem and may override
 * onItemTapped, while this class inflates rows, tracks the attached RecyclerView and sets a click
 * listener on each bind. A click goes through ItemClickListener, which calls the external listener
 * with the position the RecyclerView reports and then onItemTapped with the position captured at
 * bind time.
 */
package app.ui.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<_T> extends RecyclerView.Adapter<ItemViewHolder> {
    public Context context;
    public List<_T> items;
    public int layoutResId;
    public RecyclerView recyclerView;
    public LayoutInflater inflater;

    public BaseListAdapter.OnItemClickListener listener;

    public BaseListAdapter(Context context, List<_T> items, @LayoutRes int layoutResId) {

        this.context = context;

        // A null list is replaced by an empty one, so a null argument gives a count of 0 instead
        // of failing.
        this.items = items == null ? new ArrayList<>() : items;

        this.layoutResId = layoutResId;

        inflater = LayoutInflater.from(this.context);
    }

    public abstract void bindItem(ItemViewHolder holder, _T item, int position);

    /**
     * 点击 item 后的回调，子类按需重写
     */
    public void onItemTapped(RecyclerView recyclerView, ItemViewHolder holder, int position) {

        // do nothing
    }

    /**
     * 正常的 item
     */
    private static final int VIEW_TYPE_ITEM = 1;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // getItemViewType always returns VIEW_TYPE_ITEM, so this branch always inflates;
        // attachToRoot is false because RecyclerView adds the view itself.
        if (viewType == VIEW_TYPE_ITEM) {

            view = inflater.inflate(this.layoutResId, parent, false);

        }

        return new ItemViewHolder(context, view);
    }

    /**
     * 回填数据
     *
     * @param viewHolder viewHolder
     * @param position   viewHolder 的 position
     */
    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {

        // A new listener is set on each bind and captures this bind's position, replacing the one
        // from any earlier bind of the recycled view.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, position));

        _T item = items.get(position);

        bindItem(viewHolder, item, position);
    }

    /**
     * @return adapter item count
     */
    @Override
    public int getItemCount() {

        int count = 0;
        // A null or empty list counts as 0 rows.
        if (items != null && !items.isEmpty()) {
            count = items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_ITEM;
    }

    /**
     * 通过 position 获取数据
     *
     * @param adapterPosition viewHolder 的 position
     * @return data
     */
    @Nullable
    public _T getItem(int adapterPosition) {
        _T data = null;
        // Out-of-range positions, including -1 (RecyclerView.NO_POSITION), return null instead of
        // throwing; position 3 on a 3-item list gives null.
        if (items != null && !items.isEmpty() && items.size() > adapterPosition && adapterPosition >= 0) {
            data = items.get(adapterPosition);
        }

        return data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so ItemClickListener can pass the RecyclerView and resolve child positions; cleared
        // on detach, so it is null while detached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public interface OnItemClickListener {

        /**
         * 点击item回调
         *
         * @param recyclerView recyclerView
         * @param holder       holder
         * @param position     child adapter position
         */
        void onItemClick(RecyclerView recyclerView, ItemViewHolder holder, int position);
    }
}
