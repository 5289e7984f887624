/*
 * Stand-in for the remote-data module's list view (the maker's module is not served): a grid of
 * the groups' item previews; paid items sit on the VIP colour. A tap hands the item to the
 * select listener.
 */
package com.qixinginc.module.remotedata;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.pelvevia.sz.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteDataListView extends RecyclerView {
    private final List<StickerItem> items = new ArrayList<>();
    private OnSelectListener listener;

    public RemoteDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                int size = SizeUtils.dp2px(80);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, size);
                params.setMargins(size / 20, size / 20, size / 20, size / 20);
                view.setLayoutParams(params);
                view.setPadding(size / 10, size / 10, size / 10, size / 10);
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                StickerItem item = items.get(position);
                ImageView view = (ImageView) holder.itemView;
                boolean paid = item.vipOnly || item.vipResource;
                view.setBackgroundColor(paid ? ContextCompat.getColor(getContext(), R.color.badge_vip) : Color.TRANSPARENT);
                Glide.with(view).load("file:///android_asset/" + item.preview).into(view);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onStickerSelected(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setRemoteData(List<AccountsGroupItem> groups) {
        items.clear();
        for (AccountsGroupItem group : groups) {
            items.addAll(group.items);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setItemClickListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onStickerSelected(StickerItem item);
    }
}
