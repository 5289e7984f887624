/*
 * Shows one group's accounts in a two-column grid, taking the group title and uuid from the
 * launching intent. loadAccounts clears the accounts list that AccountsAdapter also holds. It then
 * calls BackgroundTask.load with an AccountsLoadCallback and an AccountsRefreshRunnable, both
 * built on this activity. Account-update and recovery events rerun that reload, and a group-update
 * event rewrites the title from SPUtils. EventBus registration happens last in onCreate.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.AccountsInfo;

import app.BaseActivity;
import app.divider.DividerBuilder;
import app.ui.callback.AccountsAdapter;
import app.ui.callback.AccountsItemListener;
import app.ui.callback.AccountsLoadCallback;
import app.ui.callback.AccountsRefreshRunnable;
import app.ui.callback.SyncAccountsTask;
import app.ui.callback.TitleBarListener;
import app.util.AppUtils;
import app.util.BackgroundTask;
import app.util.recycler.BaseRecyclerAdapter;
import app.util.recycler.EmptyViewAdapter;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values come from intent extras and are null when an extra is missing. groupUuid is
     * posted as-is inside WriteAccountsFromGroupEvent.
     */
    public String groupTitle, groupUuid;

    public RecyclerView recyclerView;

    /**
     * AccountsAdapter gets this same list by reference. It must be changed in place and never
     * reassigned, or the adapter would keep the old list.
     */
    public List<AccountsInfo> accounts = new ArrayList<>();

    public TextView descView;

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before either button's case runs.
        if (AppUtils.isFastClick()) { // 多次点击
            return;
        }

        switch (v.getId()) {
            case R.id.sync: {
                // The sync work is wrapped in SyncAccountsTask and passed to showRewardAd, instead
                // of being run directly here.
                showRewardAd("ad_reward_sync_account", new SyncAccountsTask(this));
                break;
            }

            case R.id.write: {
                analytics.onEvent("um_event_notelist_write");
                // The event is posted sticky before the editor opens, so a subscriber that
                // registers later still receives the group uuid.
                EventBus.getDefault().postSticky(new WriteAccountsFromGroupEvent(groupUuid));
                AppUtils.openEditor(activity);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_list);
        getWindow().setStatusBarColor(0); // 设置状态栏
        Intent intent = getIntent();

        groupTitle = intent.getStringExtra("EXTRA_GROUP_TITLE");
        groupUuid = intent.getStringExtra("EXTRA_GROUP_UUID");

        setupTitle(this.groupTitle, new TitleBarListener(this));

        descView = findViewById(R.id.desc);

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DividerBuilder builder = new DividerBuilder(context);
        builder.color(R.color.transparent);
        builder.size(20, TypedValue.COMPLEX_UNIT_PX);
        builder.build().addTo(recyclerView);

        BaseRecyclerAdapter listAdapter = new AccountsAdapter(this, activity, R.layout.recycler_view_accounts_list, accounts);

        // The RecyclerView gets the wrapping EmptyViewAdapter, while the item click listener is
        // set on the inner list adapter.
        EmptyViewAdapter emptyAdapter = new EmptyViewAdapter(listAdapter);
        emptyAdapter.emptyLayoutId = R.layout.list_empty_view;
        recyclerView.setAdapter(emptyAdapter);
        listAdapter.itemClickListener = new AccountsItemListener(this);

        findViewById(R.id.sync).setOnClickListener(this);
        findViewById(R.id.write).setOnClickListener(this);

        // This first load runs before EventBus registration, so update events posted in between
        // are not delivered to this screen.
        loadAccounts();

        adManager.showBanner("ad_banner_note_list", ((ViewGroup) findViewById(R.id.ads_container)));

        // 注册事件
        EventBus.getDefault().register(this);
    }

    public final void loadAccounts() {
        // The list stays empty from this clear until the background load refills it. Each incoming
        // update or recovery event restarts that cycle.
        accounts.clear();
        BackgroundTask.load(activity, new AccountsLoadCallback(this), new AccountsRefreshRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when checkRateCondition returns false; otherwise the back press
        // is consumed.
        if (!checkRateCondition("rate_condition_exit_account_list")) {
            super.onBackPressed();
        }
    }

    /**
     * 更新账户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        loadAccounts();
    }

    /**
     * 恢复手账
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        loadAccounts();
    }

    /**
     * 编辑手账，更新名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        // The event object is not read. The title comes from the SPUtils key, with a fixed
        // fallback string when that key is absent.
        titleView.setText(SPUtils.getInstance().getString("KEY_ACCOUNTS_GROUP_NAME", "\u6211\u7684\u624b\u5e10\u672c"));
    }
}
