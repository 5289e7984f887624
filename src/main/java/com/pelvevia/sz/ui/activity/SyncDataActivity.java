/*
 * Lets the user pick journal entries in a two-column grid and back them up to the cloud. reload
 * empties accountsInfos and fills it in the background through LoadAccountsRunnable and
 * SyncDataLoadRunnable. Each AccountsInfo2 keeps its own select flag, and refreshSelection
 * rebuilds selectedAccounts from those flags, updates the counter and colours the select-all
 * control. The backup starts through a reward ad with BackupStartListener. recordOssUsage then
 * reports the uploaded file to the server. A RecoveryAccountsEvent reloads the whole list.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.model.AccountsInfo2;
import com.pelvevia.sz.data.model.db.AccountsTable;

import app.divider.DividerBuilder;
import app.AppConfig;
import app.BaseActivity;
import app.ui.callback.AccountSelectListener;
import app.ui.callback.BackupStartListener;
import app.ui.callback.LoadAccountsRunnable;
import app.ui.callback.SyncAccountsAdapter;
import app.ui.callback.SyncDataLoadRunnable;
import app.ui.callback.SyncHistoryCallback;
import app.ui.dialog.BackupProgressDialog;
import app.util.AppUtils;
import app.util.CloudBackupHelper;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.EmptyViewAdapter;
import app.util.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncDataActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = SyncDataActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    /**
     * The same list object is given to SyncAccountsAdapter, so changes to it show after the
     * adapter is notified.
     */
    public List<AccountsInfo2> accountsInfos = new ArrayList<>();
    /**
     * Derived data: rebuilt only by refreshSelection, so it is stale between a setSelect call and
     * the next refresh.
     */
    public List<AccountsTable> selectedAccounts = new ArrayList<>();
    public TextView selectedDesc, selectAllView;

    @Override
    public void onClick(View v) {

        if (AppUtils.isFastClick()) {

            return;
        }

        switch (v.getId()) {

            case R.id.btn_right:

                // With no selection a toast is shown and no reward ad starts.
                if (selectedAccounts.size() == 0) {

                    ToastUtils.showShort("请选择需要备份的手帐");

                } else {

                    showRewardAd("ad_reward_sync_account", new BackupStartListener(this));
                }

                break;

            case R.id.sync_history:

                Intent intent = new Intent(activity, SyncHistoryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                analytics.onEvent("um_event_view_backup_record");
                break;

            case R.id.select_all:

                // Select-all toggles. If every entry is selected, all are cleared. Otherwise all
                // are set. Example: with 3 entries and 2 selected, 2 != 3, so all 3 become
                // selected. With an empty list, 0 == 0, so deselectAll runs and only refreshes.
                if (selectedAccounts.size() == accountsInfos.size()) {
                    deselectAll();
                } else {
                    for (AccountsInfo2 info2 : accountsInfos) {
                        info2.setSelect(true);
                    }
                    refreshSelection();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sync_data);
        setupBackButton();
        selectedDesc = (TextView) findViewById(R.id.selected_desc);
        selectAllView = (TextView) findViewById(R.id.select_all);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DividerBuilder dividerBuilder = new DividerBuilder(context);
        dividerBuilder.color(R.color.transparent);
        // Transparent 20 px dividers act only as spacing between cells.
        dividerBuilder.size(20, TypedValue.COMPLEX_UNIT_PX);
        dividerBuilder.build().addTo(recyclerView);
        BaseRecyclerAdapter adapter = new SyncAccountsAdapter(this, activity,
            R.layout.recycler_view_accounts_list2, accountsInfos);
        // The wrapper shows list_empty_view while the list has no items.
        EmptyViewAdapter emptyViewAdapter = new EmptyViewAdapter(adapter);
        emptyViewAdapter.emptyLayoutId = R.layout.list_empty_view;
        recyclerView.setAdapter(emptyViewAdapter);
        adapter.itemClickListener = new AccountSelectListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        findViewById(R.id.sync_history).setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        // reload is started before EventBus registration, so a recovery event cannot arrive before
        // the first load has begun.
        reload();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {

        reload();
    }

    public final void reload() {
        // Clears Glide's memory cache so thumbnails are drawn again from the reloaded data, not
        // from cached bitmaps.
        Glide.get(activity).clearMemory();

        // The list is emptied at once, on the calling thread, before the background load starts.
        accountsInfos.clear();
        BackgroundTask.load(activity, new LoadAccountsRunnable(this),
            new SyncDataLoadRunnable(this));
    }

    public final void deselectAll() {
        for (AccountsInfo2 info2 : accountsInfos) {

            info2.setSelect(false);
        }
        refreshSelection();
    }

    public final void refreshSelection() {

        // The adapter is notified so each cell redraws its select state. selectedAccounts is then
        // rebuilt from the flags in list order.
        recyclerView.getAdapter().notifyDataSetChanged();
        selectedAccounts.clear();

        for (AccountsInfo2 info2 : accountsInfos) {
            if (info2.isSelect()) {
                selectedAccounts.add(info2.getAccountsTable());
            }
        }

        // Shows the count of selected entries, for example 2 when two cells are checked.
        selectedDesc.setText(String.format("已选（%s）", selectedAccounts.size()));

        // The highlight colour marks the all-selected state. With zero entries 0 == 0, so it is
        // highlighted as well.
        if (selectedAccounts.size() == accountsInfos.size()) {
            selectAllView.setTextColor(getResources().getColor(R.color.color_FF7070));
        } else {
            selectAllView.setTextColor(getResources().getColor(R.color.color_505050));
        }
    }

    /**
     * Posts a record of an uploaded backup file. file_size comes from
     * CloudBackupHelper.getFileSize(filename). The response goes to SyncHistoryCallback together with
     * the dialog, filename and timestamp.
     */
    public static void recordOssUsage(final SyncDataActivity activity, final BackupProgressDialog
        progressDialog, String filename, long timeStamp) {

        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        params.put("workspace", "sync_data");
        params.put("filename", filename);
        // The size is looked up by filename through CloudBackupHelper at call time and sent as a
        // decimal string.
        params.put("file_size", String.valueOf(CloudBackupHelper.getFileSize(filename)));
        params.put("file_desc", "");

        HttpClient httpClient = HttpClient.Holder.INSTANCE;
        TimeZone timeZone = AppConfig.timeZone;
        // SyncHistoryCallback gets the activity, progress dialog, filename and timestamp, so it
        // can finish the backup flow after the server replies.
        httpClient.post("https://account.sync-service.example/api/user/record_user_oss_used/", params, new SyncHistoryCallback(activity,
            progressDialog, filename, timeStamp));
    }
}
