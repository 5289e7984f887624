/*
 * Edits an existing notebook group or creates a new one, depending on the EXTRA_MODE intent extra,
 * where 2 means edit. onCreate wires the views and the AccountsGroupViewModel observers, sets
 * viewModel.currentGroup, starts a background count, then renders through updateView. onClick and
 * onActivityResult either open dialogs or run save, delete, cover and type tasks on
 * BackgroundTask, with showLoading covering the wait. The group field is the state that every path
 * reads and writes. An UpdateAccountsGroupEvent on the bus redraws the screen from that group.
 */
package com.pelvevia.sz.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.CoverInfo;
import com.pelvevia.sz.data.model.FileCover;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

import app.BaseActivity;
import app.ui.callback.TitleBarListener;
import app.util.AppUtils;
import app.util.BackgroundTask;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.BackupProgressDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RenameDialog;
import app.ui.callback.ConfirmPwListener;
import app.ui.callback.DialogCallbacks;
import app.ui.callback.GroupDeleteObserver;
import app.ui.callback.GroupObserver;
import app.ui.callback.RenameListener;
import app.ui.callback.SetPasswordListener;
import app.ui.callback.StateObserver;
import app.account.group.AccountsGroupViewModel;
import app.account.group.CountAccountsTask;
import app.account.group.DeleteGroupTask;
import app.account.group.SaveGroupTask;
import app.account.group.SetGroupCoverTask;
import app.account.group.SetGroupTypeTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.Serializable;

public class UpdateAccountsGroupActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultFlag = 0;
    // ui
    public TextView nameText;
    public TextView coverNameText;
    public ImageView coverImage;
    public TextView accountsNameText;
    public TextView countText;
    public View changePwView;
    public View saveButton;
    public View deleteButton;
    public CheckedTextView noButton;
    public CheckedTextView yesButton;

    /**
     * 2 selects edit mode; any other value read from the intent creates a new group. The value is
     * also passed on to SetGroupTypeTask and SetGroupCoverTask.
     */
    public int mode = 2;
    /**
     * Group total supplied by the caller; delete is refused when it is 1 or less, so at least one
     * group always remains.
     */
    public int groupCount;
    public AccountsGroupTable group;
    /**
     * Note count that updateView renders into the count label.
     */
    public long noteCount;
    public CoverInfo cover;

    public AccountsGroupViewModel viewModel;
    public BackupProgressDialog loadingDialog;
    public RenameDialog nameDialog;
    public MessageDialog deleteDialog;
    public MessageDialog pwDialog;
    /**
     * Caller-supplied flag that picks which dialog the yes option opens: the password-tip message
     * when true, the set-password ConfirmDialog when false.
     */
    public boolean hasPwGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_accounts_group);
        // 0x0 makes the status bar fully transparent.
        getWindow().setStatusBarColor(0x0);

        // ui
        nameText = findViewById(R.id.tv_name);
        coverNameText = findViewById(R.id.cover_name);
        coverImage = findViewById(R.id.accounts_cover);
        accountsNameText = findViewById(R.id.accounts_name);
        countText = findViewById(R.id.accounts_count);
        changePwView = findViewById(R.id.ll_change_pw);
        saveButton = findViewById(R.id.iv_save);
        deleteButton = findViewById(R.id.iv_delete);
        nameText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        changePwView.setOnClickListener(this);
        findViewById(R.id.cover).setOnClickListener(this);
        noButton = findViewById(R.id.rb_btn_no);
        yesButton = findViewById(R.id.rb_btn_yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // viewModel
        viewModel = new ViewModelProvider(this).get(AccountsGroupViewModel.class);
        viewModel.stateLiveData.observe(this, new StateObserver(this));
        viewModel.groupLiveData.observe(this, new GroupObserver(this));
        viewModel.deletedGroupLiveData.observe(this, new GroupDeleteObserver(this));

        // prepare
        Intent intent = getIntent();
        String title;
        mode = intent.getIntExtra("EXTRA_MODE", 2);
        groupCount = intent.getIntExtra("EXTRA_GROUP_COUNT", 0);
        hasPwGroup = intent.getBooleanExtra("EXTRA_HAS_PW_GROUP", false);
        // In edit mode the group must come from EXTRA_GROUP_DATA; if it is missing, group stays
        // null and the activity finishes below before any view reads it.
        if (mode == 2) {
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);

            Serializable serializable = intent.getSerializableExtra("EXTRA_GROUP_DATA");
            if (serializable != null)
                group = (AccountsGroupTable) serializable;
            title = "编辑手帐本";
        } else {
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            // A new group gets preInit defaults and a null creation timestamp, and it is stored
            // only when the save button runs SaveGroupTask.
            group = new AccountsGroupTable();
            group.preInit();
            group.setCreateTs(null);
            title = "新建手帐本";
        }
        if (group == null) {
            finish();
            return;
        }

        // currentGroup is set before CountAccountsTask starts, so the view model and the task work
        // on this same object.
        viewModel.currentGroup = group;
        BackgroundTask.execute(new CountAccountsTask(viewModel, group));
        setupTitle(title, new TitleBarListener(this));

        // 默认自定义封面
        boolean noCustomCover = TextUtils.isEmpty(AppUtils.getLocalCoverPath());
        if (noCustomCover) {
            FileCover coverList = AppUtils.loadFileCover();
            File localCoverFile = AppUtils.getLocalCoverFile();
            for (FileCover.Cover localCover : coverList.getCoverList()) {
                CoverInfo coverInfo = new CoverInfo(localCover);
                if (coverInfo.getFileName().equals(localCoverFile.getName())) {
                    String coverName = coverInfo.getSimpleName();
                    coverNameText.setText(coverName);
                    break;
                }
            }
        } else {
            coverNameText.setText("本地图片");
        }

        adManager.showBanner("ad_banner_edit_notebook", (ViewGroup) findViewById(R.id.ads_container));
        updateView();
        // Registration comes last, after group and views are ready, because onMessageEvent calls
        // updateView, which reads both.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // 防止快速多次点击
        if (AppUtils.isFastClick()) return;

        Dialog dialog;
        // Cases that return handle themselves fully; cases that break leave a dialog in the local
        // variable for the single showDialog call at the end.
        switch (view.getId()) {
            case R.id.tv_name:
                if (nameDialog == null) {
                    // The rename dialog is built once with the title as it is at that moment;
                    // later opens reuse that same instance.
                    nameDialog = new RenameDialog(this, group.getTitle(), new RenameListener(this));
                }
                AppUtils.showDialog(nameDialog);
                return;
            case R.id.iv_save: {
                String groupName = nameText.getText().toString().trim();
                // An empty or whitespace-only name falls back to a default title before saving.
                if (TextUtils.isEmpty(groupName)) groupName = "我的手帐本";
                group.setTitle(groupName);
                showLoading("正在创建手帐本");
                BackgroundTask.execute(new SaveGroupTask(viewModel, group));
            }
            return;
            case R.id.iv_delete:
                // With groupCount at 1, deleting would leave no group, so a toast is shown and no
                // dialog opens.
                if (groupCount <= 1) {
                    ToastUtils.showShort("无法删除，必须保留一个手帐本");
                    return;
                }

                if (deleteDialog == null) {
                    // Built on first use and reused; onConfirm shows the loading dialog and runs
                    // DeleteGroupTask on the current group, while onCancel only dismisses.
                    deleteDialog = new MessageDialog(this, new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(MessageDialog dialog) {
                            showLoading("正在删除手帐本");
                            BackgroundTask.execute(new DeleteGroupTask(viewModel, group));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    deleteDialog.leftButton.setText("删除");
                    deleteDialog.rightButton.setText("取消");
                    deleteDialog.contentText.setText("确认删除该手帐本吗");
                }
                dialog = deleteDialog;
                break;
            case R.id.cover:
                // Request code 1 is the one onActivityResult checks before applying the picked
                // cover.
                startActivityForResult(new Intent(activity, CoverListActivity.class), 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            case R.id.ll_change_pw:
                // A fresh type 3 ConfirmDialog with DialogCallbacks.EMPTY is built on each click.
                dialog = new ConfirmDialog(this, 3, DialogCallbacks.EMPTY);
                break;
            case R.id.rb_btn_yes:
                // Type 0 means no password; when the group is already type 1, tapping yes does
                // nothing.
                if (group.getType() == 0) {
                    if (hasPwGroup) {
                        if (pwDialog == null) {
                            pwDialog = new MessageDialog(this, new SetPasswordListener(this));
                            String pwTip = getString(R.string.pw_tip);
                            pwDialog.contentText.setText(pwTip);
                            pwDialog.rightButton.setText("确定");
                        }
                        dialog = pwDialog;
                    } else {
                        dialog = new ConfirmDialog(this, 1, new ConfirmPwListener(this));
                    }
                } else {
                    return;
                }
                break;
            case R.id.rb_btn_no:
                // Only a type 1 group can be switched off. This dialog runs SetGroupTypeTask with
                // false from its onCancel handler, while onConfirm only dismisses.
                if (group.getType() == 1) {
                    dialog = new MessageDialog(this, new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(MessageDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(MessageDialog dialog) {
                            dialog.dismiss();
                            BackgroundTask.execute(new SetGroupTypeTask(viewModel, false, mode));

                        }
                    });
                    MessageDialog dialog0 = (MessageDialog) dialog;

                    String content = "确定清除帐本密码吗";
                    dialog0.contentText.setText(content);
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        AppUtils.showDialog(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for request 1 starts SetGroupCoverTask, which gets the
        // cover JSON string; a cancelled pick changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String json = data.getStringExtra("extra_cover_data");
            showLoading("正在修改手帐本");
            BackgroundTask.execute(new SetGroupCoverTask(viewModel, json, mode));
        }
    }

    public final void showLoading(String text) {
        // The loading dialog is created once and reused; only its message changes between the
        // save, delete and cover updates.
        if (loadingDialog == null)
            loadingDialog = new BackupProgressDialog(this);

        TextView messageText = loadingDialog.messageText;
        if (messageText != null) {
            messageText.setText(text);
        }
        AppUtils.showDialog(loadingDialog);
    }

    /**
     * MAIN thread mode lets updateView touch views even when the event is posted from a background
     * task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        updateView();
    }

    public final void updateView() {
        nameText.setText(group.getTitle());
        // Type 1 means the group has a password; the two checked views are kept mutually
        // exclusive, and the change-password row is shown only in that case.
        boolean hasPassword = group.getType() == 1;
        if (hasPassword) {
            yesButton.setChecked(true);
            noButton.setChecked(false);
        } else {
            noButton.setChecked(true);
            yesButton.setChecked(false);
        }
        changePwView.setVisibility(hasPassword ? View.VISIBLE : View.GONE);

        accountsNameText.setText(group.getTitle());
        cover = group.getCoverData();
        // A group without cover data gets a built-in default cover. The same JSON is parsed for
        // display and written back with setCoverStr, so the group itself carries it.
        if (cover == null) {
            cover = GsonUtils.fromJson("{\"isLocal\":false,\"isVip\":false,\"cover\":{\"file\":\"fm_3.png\",\"free\":true,\"default\":true,\"preview\":\"fm_3_yl.png\"}}", CoverInfo.class);
            group.setCoverStr("{\"isLocal\":false,\"isVip\":false,\"cover\":{\"file\":\"fm_3.png\",\"free\":true,\"default\":true,\"preview\":\"fm_3_yl.png\"}}");
        }
        // A local cover is loaded from its stored path and a bundled cover is resolved by file
        // name through AppUtils.getCoverFile; if neither applies, coverFile stays null.
        File coverFile = null;
        if (cover.isLocal()) {
            coverFile = new File(cover.getLocalFilePath());
        } else {
            FileCover.Cover localCover = cover.getCover();
            if (localCover != null) {
                String fileName = localCover.getFileName();
                coverFile = AppUtils.getCoverFile(InitApp.context, fileName);
            }
        }
        Glide.with(activity).load(coverFile)
                .into(coverImage);
        coverNameText.setText(cover.getSimpleName());
        // With noteCount 12 the label reads 共12篇.
        countText.setText(String.format("共%s篇", noteCount));
    }
}
