package com.pelvevia.sz.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.FileTemp;
import com.pelvevia.sz.data.model.TempInfo;

import lib.common.core.helper.DecorationHelper;
import lib.divider.core.DividerBuilder;
import lib.base.core.file.FileUtils;
import lib.base.core.prefs.PrefsUtils;
import lib.base.core.download.FileDownloadTask;
import lib.base.core.download.TempHelper;
import lib.base.core.data.json.holder.GsonHolder;
import lib.base.core.storage.local.FileStorage;
import lib.app.main.BaseActivity;
import app.ui.callback.TemplateClickListener;
import app.ui.callback.TemplateListAdapter;
import lib.app.main.ui.callback.TemplateLoadCallback;
import lib.app.main.util.AppUtils;
import lib.app.main.util.JsonHelper;
import lib.app.main.util.adapter.BaseRecyclerAdapter;
import lib.app.main.util.template.TempDownloadCallback;
import lib.app.main.util.template.TempDownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateActivity extends BaseActivity {
    public static final String TAG = TemplateActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<TempInfo> adapter;
    public List<TempInfo> tempList = new ArrayList<>();
    public TempHelper tempHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        initToolbar();

        tempList.clear();
        // The list always starts with a null entry, so template entries begin at index 1 and
        // anything reading tempList must handle the null at position 0.
        tempList.add(null);// 占位
        String adPosition = AppUtils.adPosition;
        FileTemp fileTemp = null;
        // The downloaded index is used only when this preference is on and the stored JSON is
        // non-empty.
        if (PrefsUtils.getBoolean(InitApp.instance, "get_template_from_online")) {
            String temp = GsonHolder.getSettings().getString("KEY_TEMP_INDEX_JSON");
            if (!TextUtils.isEmpty(temp))
                fileTemp = GsonHolder.getGson().fromJson(temp, FileTemp.class);
        }
        // Fallback to the bundled temp/temp.json when the preference is off, nothing is stored, or
        // parsing gave null.
        if (fileTemp == null) {
            JsonHelper jsonHelper = GsonHolder.getJsonHelper();
            String assetPath = DecorationHelper.getAssetPath("temp/temp.json");
            fileTemp = jsonHelper.gson.fromJson(FileUtils.readText(assetPath), FileTemp.class);
        }
        tempList.addAll(fileTemp.getTempList());

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DividerBuilder dividerBuilder = DecorationHelper.createDivider(context);
        dividerBuilder.setColor(R.color.transparent);
        // The divider is transparent, so it only adds spacing between grid cells.
        dividerBuilder.setSize(20, 0);
        dividerBuilder.build().attachTo(recyclerView);

        TemplateListAdapter listAdapter = new TemplateListAdapter(this, hostActivity, R.layout.recycler_view_temp_list, tempList);
        adapter = listAdapter;
        listAdapter.clickListener = new TemplateClickListener(this);
        recyclerView.setAdapter(adapter);

        adHelper.show("ad_banner_temp_list", (ViewGroup) findViewById(R.id.ads_container));
    }

    /**
     * Opens a template right away if its file is already on disk; otherwise it starts a download
     * unless the state is marked as downloading.
     */
    public static void openTemplate(TemplateActivity activity, TempInfo tempInfo) {
        TempDownloadState state = new TempDownloadState(tempInfo);
        Activity hostActivity = activity.hostActivity;
        TemplateLoadCallback callback = new TemplateLoadCallback(activity, tempInfo);

        String path = "remotedata/rd/" + state.fileName;
        // This same File is both checked and used as the download target, so a finished download
        // lands where the next call looks.
        File file = FileStorage.getFile(hostActivity.getApplicationContext(), path);
        if (file.exists()) {
            callback.onLoaded(Uri.fromFile(file));
        } else if (!state.downloading) {
            FileDownloadTask task = new FileDownloadTask(state.url, file, state.checksum,
                    new TempDownloadCallback(state, callback, hostActivity, file));
            task.start();
            state.downloading = true;
        }

        // The selection event is logged on every call, whether the file was present, a download
        // started, or neither.
        Map<String, Object> map = new HashMap<>();
        map.put("title", tempInfo.getTitle());
        activity.analytics.onEvent("um_event_select_non-empty_temp", map);
    }
}
