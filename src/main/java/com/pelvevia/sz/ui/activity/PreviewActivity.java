/*
 * Shows one journal entry, passed in as JSON, and offers save, share, sync, edit, copy, move,
 * delete and info actions on it. Each piece of background work is started through
 * BackgroundTask.load with a loader object and a result object, each holding this activity, so
 * they read and write its public fields. The layout-dependent setup is deferred to
 * PreviewLayoutRunnable. EventBus update and recovery events reload the entry and call reset,
 * which restores the zoom from pageConfig and loads the preview again.
 */
package com.pelvevia.sz.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.qixinginc.module.editview.EditView;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;

import app.BaseActivity;
import app.ui.callback.DeleteAccountCallback;
import app.ui.callback.DeleteAccountDoneCallback;
import app.ui.callback.MoveGroupCallback;
import app.ui.callback.PreviewGroupLoader;
import app.ui.callback.PreviewLayoutRunnable;
import app.ui.callback.PreviewLoadAction;
import app.ui.callback.PreviewLoadCallback;
import app.ui.callback.PreviewShowCallback;
import app.ui.callback.ShareLoadCallback;
import app.ui.callback.ShareSendCallback;
import app.ui.click.SafeClickListener;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.ConfirmDialog2;
import app.ui.dialog.MoveAccountsDialog;
import app.ui.dialog.SavePictureDialog;
import app.util.AppUtils;
import app.util.BackgroundTask;
import app.util.PageConfig;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = PreviewActivity.class.getSimpleName();
    public EditView editView;
    public long lastUpdateTime;
    /**
     * Restored to pageConfig.defaultZoom on every reset.
     */
    public float zoom;
    /**
     * The entry on screen: parsed from the intent in onCreate, replaced or reloaded by the
     * EventBus handlers, and sent as JSON to the edit and copy screens.
     */
    public AccountsTable accountsTable;
    public List<AccountsGroupTable> accountsGroups;
    /**
     * Only read in this class; the move action uses it to choose between loading groups and
     * showing the dialog.
     */
    public MoveAccountsDialog pendingMove;
    public PageConfig pageConfig;
    /**
     * Cleared by reset before each reload.
     */
    public File imageFile;

    /**
     * pageConfig must already be non-null here, because its defaultZoom is read before the
     * background load starts. PreviewLoadCallback runs first and PreviewShowCallback receives its
     * result.
     */
    public final void reset() {
        imageFile = null;
        zoom = pageConfig.defaultZoom;
        BackgroundTask.load(activity, new PreviewLoadCallback(this), new PreviewShowCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a double tap cannot open two
        // dialogs or start two loads.
        if (AppUtils.isFastClick()) {
            return;
        }
        // Only the delete and info/title cases assign dialog. The other cases open their own UI or
        // start work directly, so the final check shows nothing for them.
        boolean show = true;
        Dialog dialog = null;
        switch (v.getId()) {
            case R.id.save:
                // The return value of checkRateCondition is ignored here, so the save dialog opens
                // either way.
                checkRateCondition("rate_condition_save_image");
                SavePictureDialog savePictureDialog = new SavePictureDialog();
                savePictureDialog.activity = activity;
                savePictureDialog.accountsTable = accountsTable;
                savePictureDialog.pageConfig = pageConfig;
                savePictureDialog.show(getSupportFragmentManager(), "savePictureDialog");
                break;
            case R.id.share:
                // Share reports an analytics event, checks the rate condition, then loads the
                // content in the background and passes it to ShareSendCallback.
                analytics.onEvent("um_event_share_shouzhang_img");
                checkRateCondition("rate_condition_share_image");
                BackgroundTask.load(activity, new ShareLoadCallback(this), new ShareSendCallback(this));
                break;
            case R.id.sync:
                // Sync is handed to showRewardAd together with PreviewLoadAction rather than
                // loading here.
                showRewardAd("ad_reward_sync_account", new PreviewLoadAction(this));
                show = false;
                break;
            case R.id.edit:
                analytics.onEvent("um_event_edit_note");
                checkRateCondition("rate_condition_edit_note");
                Intent editIntent = new Intent(activity, EditAccountsActivity.class);
                editIntent.putExtra("extra_accounts_data", GsonUtils.toJson(accountsTable));
                // Edit and copy send the same JSON. Only extra_mode tells EditAccountsActivity
                // which one it is: 1 for edit, 2 for copy.
                editIntent.putExtra("extra_mode", 1);
                startActivity(editIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                show = false;
                break;
            case R.id.copy:
                analytics.onEvent("um_event_copy_note");
                checkRateCondition("rate_condition_copy_note");
                Intent copyIntent = new Intent(activity, EditAccountsActivity.class);
                copyIntent.putExtra("extra_accounts_data", GsonUtils.toJson(accountsTable));
                copyIntent.putExtra("extra_mode", 2);
                startActivity(copyIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                show = false;
                break;
            case R.id.ll_move:
                // While pendingMove is null the groups are loaded first through BackgroundTask. Once
                // it is set, the move dialog is shown directly from it.
                if (pendingMove == null) {
                    BackgroundTask.load(this, new PreviewGroupLoader(this), new MoveGroupCallback(this));
                    show = false;
                } else {
                    AppUtils.showMoveDialog(pendingMove);
                    show = false;
                }
                break;
            case R.id.delete:
                // Cancel only dismisses the dialog. Confirm starts the delete load and gives the
                // dialog to the error callback.
                ConfirmDialog2 deleteDialog = new ConfirmDialog2(activity, new ConfirmDialog2.Listener() {
                    @Override
                    public void onConfirm(final ConfirmDialog2 dialog) {
                        // The confirm dialog is not dismissed here. It is passed to
                        // DeleteAccountDoneCallback together with the activity.
                        BackgroundTask.load(activity, new DeleteAccountCallback(PreviewActivity.this),
                            new DeleteAccountDoneCallback(PreviewActivity.this, dialog));
                    }

                    @Override
                    public void onCancel(ConfirmDialog2 dialog) {
                        dialog.dismiss();
                    }
                });
                // The texts are set after construction, so the constructor must already have
                // created these views.
                deleteDialog.messageView.setText("确认删除此篇手帐吗？");
                deleteDialog.cancelButton.setText("取消");
                deleteDialog.confirmButton.setText("删除");
                dialog = deleteDialog;
                break;
            case R.id.action_bar_title:
            case R.id.info:
                // The listener is an empty anonymous class that overrides nothing.
                dialog = new ActionDialog(activity, accountsTable, new ActionDialog.Listener() {});
                break;
        }
        if (show && dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isStateValid is false, onCreate stops before any layout or EventBus registration
        // happens.
        if (!isStateValid()) {
            return;
        }

        Intent intent = getIntent();
        // ok becomes true only when the extra is present and non-empty. Otherwise the page
        // finishes before any layout is set and before EventBus registration.
        boolean ok = false;
        if (intent != null) {
            String json = intent.getStringExtra("extra_accounts_data");
            if (!TextUtils.isEmpty(json)) {
                accountsTable = GsonUtils.fromJson(json, AccountsTable.class);
                ok = true;
            }
        }
        if (!ok) {
            finishPage(false);
            return;
        }

        // The title comes from the parsed entry, so the layout is set only after accountsTable is
        // known.
        setContentView(R.layout.activity_preview);
        setupTitle(accountsTable.getTitle(), new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        editView = (EditView)findViewById(R.id.edit_view);
        // Posting defers the runnable until the view is attached and the message queue reaches it,
        // which is after onCreate returns.
        editView.post(new PreviewLayoutRunnable(PreviewActivity.this));
        // Registration happens last, so neither early return leaves a subscriber behind.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // When checkRateCondition returns true, the back press is consumed and the page stays
        // open.
        if (!checkRateCondition("rate_condition_exit_preview")) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        // Delete events are ignored by this handler.
        if (event.isDelete()) {
            return;
        }

        // The event supplies the updated entry based on the current one. It is then reloaded, and
        // reset rebuilds the preview.
        accountsTable = event.getAfterUpdateAccountsTable(accountsTable);
        accountsTable.reload();
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        // Recovery keeps the same object and only reloads it from storage before rebuilding the
        // preview.
        accountsTable.reload();
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layout is adjusted again on every resume, including the first one after onCreate.
        AppUtils.adjustLayout(this);
    }
}
