/*
 * Home screen showing the user's profile header, a rotating slogan and a paged carousel of account
 * groups. On creation it styles the pager and starts a background task for the group data behind a
 * progress dialog. It also records the first-launch time and registers with EventBus, so update
 * and recovery events later reload the groups in the background. onResume refreshes avatar, name
 * and membership label from SmartUser and, when needRefresh is set, posts a refresh. The adapter's
 * listeners receive this activity, and openAccountsList and openUpdateAccountsGroup are public for
 * callers to open the detail screens.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.BaseActivity;
import app.ui.callback.AccountsCountReporter;
import app.ui.callback.AccountsGroupClickListener;
import app.ui.callback.AccountsGroupInitRunnable;
import app.ui.callback.MainEventHandler;
import app.ui.callback.MainRefreshRunnable;
import app.ui.callback.TemplateFetchRunnable;
import app.ui.callback.UpdateAccountsGroupRunnable;
import app.ui.accounts.HomeAccountsAdapter;
import app.ui.dialog.BackupProgressDialog;
import app.ui.widget.CardPageTransformer;
import app.util.AppUtils;
import app.util.BackgroundTask;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lib.module.ad.AdCallback;
import com.lib.module.smartapp.ui.main.MoreFragment;
import com.lib.module.smartapp.ui.main.SmartUser;
import com.lib.module.smartapp.ui.main.VipFragment;
import com.lib.module.smartapp.ui.main.user.profile.UserInfoFragment;
import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator3;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    public long accountsCount;
    /**
     * Read and cleared only in onResume; when true, one MainRefreshRunnable is posted, and
     * clearing it first keeps a later resume from posting another.
     */
    public boolean needRefresh;

    public TextView vipView;
    public ImageView headImageView;
    public TextView userNameView;
    public ViewPager2 accountsPager;
    public TextView tipsView;

    public HomeAccountsAdapter accountsAdapter;
    public List<AccountsGroupTable> accountsGroups;

    public String[] slogans = new String[]{
            "你好啊！我的新朋友~",
            "记录生活的小美好~",
            "陪伴是最长情的告白~",
            "一路上有你，才变得有趣~",
    };
    /**
     * nextInt(length) yields 0 to 3 for the four slogans, so the first slogan shown is random and
     * always a valid index.
     */
    public int sloganIndex = new Random().nextInt(slogans.length);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        headImageView = findViewById(R.id.head_img_iv);
        userNameView = findViewById(R.id.user_name);
        vipView = findViewById(R.id.user_vip);
        tipsView = findViewById(R.id.tips);
        tipsView.setText(slogans[sloganIndex]);

        ImageView accountsCoverView = findViewById(R.id.accounts_cover);
        TextView accountsNameView = findViewById(R.id.accounts_name);
        TextView accountsCountView = findViewById(R.id.accounts_count);

        accountsPager = findViewById(R.id.vp_account);
        CircleIndicator3 indicator = findViewById(R.id.circle_indicator);

        // margin
        RecyclerView recyclerView = (RecyclerView) accountsPager.getChildAt(0);
        // The ViewPager2's inner RecyclerView gets 50dp side padding with clipping off, so
        // neighbouring pages are drawn into the padding and peek in at both edges; the margin
        // transformer keeps 24dp between pages.
        recyclerView.setClipToPadding(false);
        int padding = SizeUtils.dp2px(50.0F);
        recyclerView.setPadding(padding, 0, padding, 0);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new CardPageTransformer());
        int margin = SizeUtils.dp2px(24.0F);
        compositePageTransformer.addTransformer(new MarginPageTransformer(margin));
        accountsPager.setPageTransformer(compositePageTransformer);
        // adapter
        accountsAdapter = new HomeAccountsAdapter(MainActivity.this, null);
        accountsAdapter.listener2 = new MainEventHandler(this);
        accountsAdapter.listener = new AccountsGroupClickListener(this);
        accountsPager.setAdapter(accountsAdapter);
        indicator.setViewPager(accountsPager);
        // The indicator's observer is registered so its dots follow changes to the adapter's item
        // count.
        accountsAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());

        AccountsGroupInitRunnable initRunnable = AccountsGroupInitRunnable.instance;
        TemplateFetchRunnable templateFetchRunnable = new TemplateFetchRunnable(this);
        BackupProgressDialog progressDialog = new BackupProgressDialog(this);
        if (!TextUtils.isEmpty("数据库加载中...")) {
            progressDialog.setMessage("数据库加载中...");
        }
        progressDialog.show();
        // The dialog is shown first and handed to the task's listener along with the template
        // fetch runnable; the group initialisation runnable is what the task itself is given to
        // run.
        BackgroundTask.Listener callback = new BackgroundTask.Listener(this, progressDialog, templateFetchRunnable);
        BackgroundTask task = new BackgroundTask(initRunnable, callback, null);
        task.execute();

        // The timestamp is written only when the key is absent, so it keeps the time of the first
        // launch and later launches leave it unchanged.
        if (!SPUtils.getInstance().contains("KEY_FIRST_OPEN_APP_TS")) {
            long now = System.currentTimeMillis();
            LogUtils.log(3, TAG, "第一次打开app，记录时间", now);
            SPUtils.getInstance().put("KEY_FIRST_OPEN_APP_TS", now);// 记录第一次启动app的时间
        }

        headImageView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        vipView.setOnClickListener(this);
        findViewById(R.id.write).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.main_bottom_layout).setOnClickListener(this);

        // AD
        adManager.preload("ad_interstitial_exit_app", null);

        // Registration is what lets the three @Subscribe methods below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Back first offers the rate prompt, then the exit interstitial; either one returning true
        // consumes the press, and only when neither does the activity close normally.
        if (checkRateCondition("rate_condition_exit_app")) return;
        if (adManager.showInterstitial("ad_interstitial_exit_app", new AdCallback() {})) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * MAIN thread mode delivers on the UI thread; this event is passed into
     * UpdateAccountsGroupRunnable, while the other two events reload with a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        LogUtils.log(3, TAG, "MainAct 接收：" + event);
        BackgroundTask.load(this, new AccountsCountReporter(this),
                new UpdateAccountsGroupRunnable(this, false, event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        reloadAccounts();
    }

    /**
     * Starts a background load with an AccountsCountReporter and an UpdateAccountsGroupRunnable
     * built with false and no event; the account update and recovery events both use it.
     */
    public final void reloadAccounts() {
        BackgroundTask.load(this, new AccountsCountReporter(this),
                new UpdateAccountsGroupRunnable(this, false, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        reloadAccounts();
    }

    @Override public void onResume() {
        super.onResume();

        //head
        String headUrl = SmartUser.getString(this, "key_head_img_url", "");
        // With an empty URL no load is made, so the view keeps its current image; otherwise Glide
        // crops the avatar to a circle and shows the placeholder while loading.
        if (!TextUtils.isEmpty(headUrl)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(headUrl);
            requestBuilder.apply(RequestOptions.circleCropTransform().placeholder(R.drawable.touxiang)).into(headImageView);
        }

        //name
        String username = "";
        // Login type 0 takes the phone number and 1 the WeChat nickname; any other type, or an
        // empty stored value, leaves username empty and shows the not-logged-in text.
        switch (SmartUser.getLoginType(this)) {
            case 0:
                username = SmartUser.getString(this, "key_phone_number", "");
                break;
            case 1:
                username = SmartUser.getString(this, "key_wechat_nickname", "");
                break;
        }
        if (!TextUtils.isEmpty(username)) {
            userNameView.setText(username);
        } else {
            userNameView.setText("未登录");
        }

        //vip
        if (SmartUser.isVip(this)) {
            vipView.setText("超级会员");
            vipView.setBackgroundResource(R.drawable.main_huiyuan);
        } else {
            vipView.setText("普通用户");
            vipView.setBackgroundResource(R.drawable.yonghu);
        }

        if (needRefresh) {
            LogUtils.log(3, TAG, "onResume needRefresh");
            needRefresh = false;
            accountsPager.post(new MainRefreshRunnable(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Every button here is ignored when AppUtils.isFastClick reports a fast click.
        if (AppUtils.isFastClick()) return;
        Intent intent;
        switch (v.getId()) {
            // Avatar and name fall through to the same case, both opening the user info fragment
            // inside SmartFragmentActivity.
            case R.id.head_img_iv: //头像
            case R.id.user_name:
                intent = new Intent(this, SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", UserInfoFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.user_vip: //会员
                intent = new Intent(this, SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", VipFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.write: // 写记事
                analytics.onEvent("um_event_homepage_write");
                AppUtils.openEditor(context);
                break;
            case R.id.more: // 更多功能
                intent = new Intent(this, SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", MoreFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.main_bottom_layout:
                // Advances to the next slogan and wraps: with four slogans, index 3 becomes 4 % 4
                // = 0.
                sloganIndex += 1;
                sloganIndex %= slogans.length;
                tipsView.setText(slogans[sloganIndex]);
                break;
        }
    }

    // 打开列表页面
    public final void openAccountsList(AccountsGroupTable model) {
        Intent intent = new Intent(this, AccountsListActivity.class);
        // The list screen gets the group's title and UUID as extras, and slides in from the right.
        intent.putExtra("EXTRA_GROUP_TITLE", model.getTitle());
        intent.putExtra("EXTRA_GROUP_UUID", model.getUUID());
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public final void openUpdateAccountsGroup(AccountsGroupTable model) {
        Intent intent = new Intent(this, UpdateAccountsGroupActivity.class);
        // Mode 2 and the full group object are passed along with the count and flag below.
        intent.putExtra("EXTRA_MODE", 2);
        intent.putExtra("EXTRA_GROUP_DATA", model);
        int count = accountsAdapter.items.size();
        // Passes one less than the adapter's item count, e.g. 5 items give 4; an empty list would
        // give -1.
        intent.putExtra("EXTRA_GROUP_COUNT", count - 1);
        boolean hasPw = false;
        // Stops at the first group whose type is 1; groups with a null type are skipped, so hasPw
        // stays false when no group has type 1.
        for (AccountsGroupTable table : accountsAdapter.items) {
            Integer type = table.getType();
            if (type != null && type == 1) {
                hasPw = true;
                break;
            }
        }
        intent.putExtra("EXTRA_HAS_PW_GROUP", hasPw);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
