/*
 * Shows background images in a three-column grid whose BgAdapter shares bgList by reference.
 * Loading is started by BackgroundTask.load with a BgLoadRunnable and a BgRefreshRunnable. Both
 * are built on this activity, so they can reach bgList, adapter and recyclerView through its
 * public fields.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.BgInfo;

import app.BaseActivity;
import app.divider.DividerBuilder;
import app.ui.callback.BgAdapter;
import app.ui.callback.BgItemClickListener;
import app.ui.callback.BgLoadRunnable;
import app.ui.callback.BgRefreshRunnable;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;

import com.blankj.utilcode.util.SizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgActivity extends BaseActivity {

    public BaseRecyclerAdapter<BgInfo> adapter;
    /**
     * BgAdapter holds this exact list, so it must be modified in place, not reassigned.
     */
    public List<BgInfo> bgList = new ArrayList<>();

    public RecyclerView recyclerView;

    public List<File> localFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bg);
        setupBackButton();

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        DividerBuilder builder = new DividerBuilder(context);
        builder.color(R.color.transparent);
        // The spacing is passed through SizeUtils.dp2px here, whereas the other grids pass a raw 20.
        builder.size(SizeUtils.dp2px(10.0F), TypedValue.COMPLEX_UNIT_PX);
        builder.build().addTo(recyclerView);

        adapter = new BgAdapter(this, activity, R.layout.recycler_view_bg_list, bgList);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new BgItemClickListener(this);

        // The load starts only after the adapter and its click listener are in place, so the
        // runnables find both fields set.
        BackgroundTask.load(activity, new BgLoadRunnable(this), new BgRefreshRunnable(this));

        adManager.showBanner("ad_banner_bg_sticker", ((ViewGroup) findViewById(R.id.ads_container)));
    }
}
