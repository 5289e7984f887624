package app.util.recycler;

import android.view.View;

import app.ui.accounts.ItemViewHolder;

/**
 * The row holder of BaseRecyclerAdapter; its views are found and cached by ItemViewHolder.
 */
public class BaseViewHolder extends ItemViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
    }
}
