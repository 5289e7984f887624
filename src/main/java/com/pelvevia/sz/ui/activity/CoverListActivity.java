/*
 * Builds the cover picker list synchronously in onCreate. Each cover from AppUtils.loadFileCover
 * becomes a CoverInfo, marked used when its file name equals the name of the local cover file. A
 * CoverInfo.local() entry is then appended. The list is shown two per row, and item clicks go to
 * CoverItemClickListener.
 */
package com.pelvevia.sz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.data.model.FileCover;

import app.BaseActivity;
import app.divider.DividerBuilder;
import app.ui.callback.CoverItemClickListener;
import app.ui.callback.CoverListAdapter;
import app.util.AppUtils;
import app.util.recycler.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverListActivity extends BaseActivity {

    public static final String TAG = CoverListActivity.class.getSimpleName();

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<CoverInfo> adapter;

    public List<CoverInfo> coverList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips setContentView, so no layout is set when the state check fails.
        if (!isStateValid()) return;

        if (getIntent() == null) { // 判断参数非空
            finishPage(false);
            return;
        }

        setContentView(R.layout.activity_cover_list);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setupBackButton();

        coverList.clear();

        FileCover fileCover = AppUtils.loadFileCover();
        File fileDir = AppUtils.getLocalCoverFile();
        for (FileCover.Cover item : fileCover.getCoverList()) {
            CoverInfo coverInfo = new CoverInfo(item);
            // Example: if the local cover file is named c2.png, only the cover whose getFileName()
            // is "c2.png" is marked used. equals is called on getFileName(), so that value must be
            // non-null.
            coverInfo.setUsed(coverInfo.getFileName().equals(fileDir.getName()));
            coverList.add(coverInfo);
        }
        // The local entry is added after the loop, so it is always the last grid item, even when
        // no covers were loaded.
        coverList.add(CoverInfo.local());

        recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DividerBuilder builder = new DividerBuilder(context);
        builder.color(R.color.transparent);
        builder.size(20, TypedValue.COMPLEX_UNIT_PX);
        builder.build().addTo(recyclerView);

        adapter = new CoverListAdapter(this, activity, R.layout.recycler_view_cover_list, coverList);
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new CoverItemClickListener(this);
    }
}
