/*
 * Row holder that caches child views by id, so repeated binds skip findViewById, with helpers to
 * show or hide a view and set text.
 */
package app.ui.accounts;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /* view 缓存 */
    public SparseArray<View> views;

    public ItemViewHolder(Context context, View itemView) {
        super(itemView);
        views = new SparseArray<>(8);
    }

    public <_V extends View> _V getView(@IdRes int id) {
        // A cache miss, including an id whose earlier lookup found nothing, falls back to
        // findViewById and stores the result.
        _V view = (_V) views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return view;
    }

    /**
     * The flag is inverted: true makes the view GONE, false makes it VISIBLE.
     */
    public void setVisible(@IdRes int id, boolean isHide) {

        getView(id).setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the text of the TextView with the given id
     */
    public ItemViewHolder setText2(@IdRes int id, String value) {
        TextView view = getView(id);
        view.setText(value);
        // Returns this so calls can be chained.
        return this;
    }
}
