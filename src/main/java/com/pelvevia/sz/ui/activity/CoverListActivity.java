package com.pelvevia.sz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.data.model.FileCover;

import app.BaseActivity;
import app.ui.callback.CoverItemClickListener;
import app.ui.callback.CoverListAdapter;
import app.util.AppUtils;
import app.util.adapter.BaseRecyclerAdapter;

import d.c.a.b.j_2;
import d.f.a.d_2;

import module.core.data.local.LocalStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cover picker: one entry per configured cover plus a local entry, in a two-column grid.
 */
public class CoverListActivity extends BaseActivity {

    public static final String TAG = CoverListActivity.class.getSimpleName();

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<CoverInfo> adapter;

    public List<CoverInfo> coverList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before any layout is set when the state check fails.
        if (!isStateValid()) return;

        if (getIntent() == null) { // 判断参数非空
            finishPage(false);
            return;
        }

        setContentView(R.layout.activity_cover_list);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setupBackButton();

        // Cleared so that building the list again never duplicates entries.
        coverList.clear();

        FileCover fileCover = AppUtils.getFileCover();
        File fileDir = LocalStore.getCoverFile();
        for (FileCover.Cover item : fileCover.getCoverList()) {
            CoverInfo coverInfo = new CoverInfo(item);
            // Only file names are compared, not paths, so a cover counts as used when its name
            // matches the current cover file's name.
            coverInfo.setUsed(coverInfo.getFileName().equals(fileDir.getName()));
            coverList.add(coverInfo);
        }
        // The local entry is added after all the covers, so it is always the last grid item.
        coverList.add(CoverInfo.local());

        recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        d_2 builder = j_2.a(context);
        builder.b(R.color.transparent);
        builder.c(20, 0);
        builder.a().d(recyclerView);

        adapter = new CoverListAdapter(this, activity, R.layout.recycler_view_cover_list, coverList);
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new CoverItemClickListener(this);
    }
}
