/*
 * Wraps another adapter and shows one placeholder row while that adapter has no items. With an
 * empty inner adapter it reports one row of type VIEW_TYPE_EMPTY, inflated from emptyLayoutId, and
 * binds nothing. Otherwise counts, types, holder creation and binding pass straight through at the
 * same positions. emptyLayoutId must be set before the placeholder is first created.
 */
package app.util.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the wrapped adapter's rows, or the emptyLayoutId view while it has none.
 */
public class EmptyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use -1 as a view type, or its rows would be treated as the
     * placeholder.
     */
    private static final int VIEW_TYPE_EMPTY = -1;

    public final RecyclerView.Adapter adapter;
    public int emptyLayoutId;

    public EmptyViewAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Only whole-list changes are relayed. Range notifications from the inner adapter reach
        // the observer's default methods, which do nothing here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An inner count of 0 gives 1 (the placeholder), and an inner count of 5 gives 5.
        return adapter.getItemCount() == 0 ? 1 : adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemCount() == 0 ? VIEW_TYPE_EMPTY : adapter.getItemViewType(position);
    }

    /** On a grid, the empty view spans the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the placeholder takes all 3 spans and every real row
                    // takes 1. This replaces any lookup set on the manager before.
                    return getItemViewType(position) == VIEW_TYPE_EMPTY ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            // The placeholder uses the plain BaseViewHolder, since nothing is ever bound to it.
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder is skipped. Real rows keep their inner positions because no extra row
        // exists while items are present.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            adapter.onBindViewHolder(holder, position);
        }
    }
}
