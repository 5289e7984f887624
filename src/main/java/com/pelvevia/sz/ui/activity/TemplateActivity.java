/*
 * Shows a two-column grid of templates to pick from and opens the one chosen. onCreate builds
 * tempList from a cached online index when the remote flag allows it, and otherwise from the
 * bundled asset index. It hands that list to TemplateListAdapter, whose TemplateClickListener
 * holds this activity. openTemplate takes this activity and a TempInfo. It either passes an
 * already downloaded file straight to TemplateLoadCallback or starts a FileDownloadTask wired to a
 * TempDownloadCallback, and it logs the selection.
 */
package com.pelvevia.sz.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lib.module.config.RemoteConfig;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.FileTemp;
import com.pelvevia.sz.data.model.TempInfo;

import app.divider.DividerBuilder;
import app.util.FileDownloadTask;
import app.util.TempHelper;
import app.util.FileStorage;
import app.BaseActivity;
import app.ui.callback.TemplateClickListener;
import app.ui.callback.TemplateListAdapter;
import app.ui.callback.TemplateLoadCallback;
import app.util.recycler.BaseRecyclerAdapter;
import app.util.template.TempDownloadCallback;
import app.util.template.TempDownloadState;

import org.greenrobot.eventbus.EventBus;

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
        setupTitle("选择模板", v -> onBackPressed());

        // The list is reset and index 0 is filled with null, so adapter position 0 holds no
        // TempInfo and real templates start at position 1; code reading items by position must
        // allow for that null.
        tempList.clear();
        tempList.add(null);// 占位
        FileTemp fileTemp = null;
        // The cached index is used only when the remote flag is on and the stored JSON string is
        // non-empty; in every other case, including a parse that yields null, the asset file
        // temp/temp.json is read instead.
        if (RemoteConfig.isEnabled(InitApp.context, "get_template_from_online")) {
            String temp = SPUtils.getInstance().getString("KEY_TEMP_INDEX_JSON");
            if (!TextUtils.isEmpty(temp))
                fileTemp = GsonUtils.fromJson(temp, FileTemp.class);
        }
        if (fileTemp == null) {
            fileTemp = GsonUtils.fromJson(ResourceUtils.readAssets2String("temp/temp.json"), FileTemp.class);
        }
        tempList.addAll(fileTemp.getTempList());

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // A transparent 20 px divider only spaces the grid cells apart.
        DividerBuilder dividerBuilder = new DividerBuilder(context);
        dividerBuilder.color(R.color.transparent);
        dividerBuilder.size(20, TypedValue.COMPLEX_UNIT_PX);
        dividerBuilder.build().addTo(recyclerView);

        // The adapter gets both this activity and the inherited activity field, and the click
        // listener is attached before the adapter is set on the view.
        TemplateListAdapter listAdapter = new TemplateListAdapter(this, activity, R.layout.recycler_view_temp_list, tempList);
        adapter = listAdapter;
        listAdapter.itemClickListener = new TemplateClickListener(this);
        recyclerView.setAdapter(adapter);

        adManager.showBanner("ad_banner_temp_list", (ViewGroup) findViewById(R.id.ads_container));
    }

    /** The notebook that writing started from holds every page written from here, until it closes. */
    @Override
    protected void onDestroy() {
        // Clearing the sticky WriteAccountsFromGroupEvent here means subscribers that register
        // after this screen is destroyed no longer receive that event.
        EventBus.getDefault().removeStickyEvent(WriteAccountsFromGroupEvent.class);
        super.onDestroy();
    }

    public static void openTemplate(TemplateActivity activity, TempInfo tempInfo) {
        TempDownloadState state = new TempDownloadState(tempInfo);
        Activity hostActivity = activity.activity;
        TemplateLoadCallback callback = new TemplateLoadCallback(activity, tempInfo);

        // The local copy lives under remotedata/rd/ with the state's fileName, so once that file
        // exists the template is loaded from disk without a download.
        String path = "remotedata/rd/" + state.fileName;
        File file = FileStorage.getFile(hostActivity.getApplicationContext(), path);
        if (file.exists()) {
            callback.onLoaded(Uri.fromFile(file));
        } else if (!state.downloading) {
            // The download gets the target file and the expected checksum, and its
            // TempDownloadCallback is built from the same state, load callback, host activity and
            // file.
            FileDownloadTask task = new FileDownloadTask(state.url, file, state.checksum,
                    new TempDownloadCallback(state, callback, hostActivity, file));
            task.start();
            state.downloading = true;
        }

        // The analytics event is sent on every call, whether the file was found, a download was
        // started or neither happened.
        Map<String, Object> map = new HashMap<>();
        map.put("title", tempInfo.getTitle());
        activity.analytics.onEvent("um_event_select_non-empty_temp", map);
    }
}
