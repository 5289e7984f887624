/*
 * Adapter for lists whose rows all share one layout. Subclasses implement convert to fill a row.
 * onCreateViewHolder inflates layoutId for every view type. onBindViewHolder hooks taps and long
 * presses to whatever itemClickListener holds when the tap happens, then hands the item at that
 * position to convert.
 */
package app.util.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-layout list adapter: convert binds each row, and itemClickListener hears taps.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public int layoutId;
    /**
     * The adapter keeps this list reference, so later changes to the list show after the usual
     * notify calls. Null counts as empty.
     */
    public List<T> data;
    public OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is read at tap time, so setting itemClickListener after binding still
        // works. getAdapterPosition gives the holder's current position rather than the one it was
        // bound at.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // When no listener is set this returns false, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v -> itemClickListener != null
                && itemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        // data is only reached when getItemCount counted it, so a null list is never dereferenced
        // here.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
