/*
 * Shows the entries stored in one cloud backup and lets the user restore them. onCreate reads a
 * SyncHistory from the intent, downloads its file and lets LocalSyncLoadCallback fill the
 * adapter's list while a loading dialog is shown. The restore button asks for confirmation, then
 * downloads the same file again through RestoreCallbackWrapper. On success it posts a
 * RecoveryAccountsEvent, which makes PreviewActivity and SyncDataActivity reload if they are
 * registered.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.model.LocalSyncAccountsInfo;
import com.pelvevia.sz.data.model.SyncHistory;

import app.divider.DividerBuilder;
import app.BaseActivity;
import app.ui.callback.SyncPreviewAdapter;
import app.ui.dialog.BackupProgressDialog;
import app.ui.dialog.ConfirmDialog2;
import app.util.AppUtils;
import app.util.CloudBackupHelper;
import app.util.LocalSyncLoadCallback;
import app.util.RestoreCallbackWrapper;
import app.util.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SyncDataPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed from the EXTRA_SYNC_HISTORY_DATA extra. Its filename picks the cloud file for both
     * the preview and the restore.
     */
    public SyncHistory syncHistory;

    public RecyclerView recyclerView;

    public BaseRecyclerAdapter<LocalSyncAccountsInfo> adapter;

    public TextView descView;

    /**
     * Given to SyncPreviewAdapter as its backing list.
     */
    public List<LocalSyncAccountsInfo> localAccounts = new ArrayList<>();

    @Override
    public void onClick(View v) {

        if (AppUtils.isFastClick()) {

            return;
        }

        switch (v.getId()) {

            case R.id.recovery:

                ConfirmDialog2 recoveryDialog = new ConfirmDialog2(activity, new ConfirmDialog2.Listener() {
                    @Override
                    public void onConfirm(ConfirmDialog2 dialog) {

                        // The confirm dialog closes before the progress dialog opens, so only one
                        // is on screen at a time.
                        dialog.dismiss();

                        final BackupProgressDialog progressDialog = new BackupProgressDialog(activity);
                        TextView messageView = progressDialog.messageText;
                        // messageText may be null, so the message is set only when the view
                        // exists.
                        if (messageView != null) {
                            messageView.setText("正在从云端恢复数据...");
                        }
                        progressDialog.show();

                        CloudBackupHelper.download(syncHistory.getFilename(), new RestoreCallbackWrapper(new CloudBackupHelper.Callback() {
                            @Override
                            public void onStart(String objectKey) {

                            }

                            @Override
                            public void onSuccess(String objectKey) {

                                progressDialog.dismiss();

                                // The event makes other registered screens reload their entries
                                // from the restored data.
                                EventBus.getDefault().post(new RecoveryAccountsEvent());
                                ToastUtils.showShort("恢复成功");
                                analytics.onEvent("um_event_recover");
                            }

                            @Override
                            public void onFailure(String objectKey, int statusCode, String errorMsg) {

                                progressDialog.dismiss();
                                // The server's error text is placed into the failure toast.
                                ToastUtils.showShort(String.format("恢复失败，%s", errorMsg));
                            }

                            @Override
                            public void onError(String errorMsg) {

                                // onError reuses the failure path with a null key and status 0, so
                                // both end by dismissing the progress dialog and showing a toast.
                                onFailure(null, 0, errorMsg);
                            }
                        }));
                    }

                    @Override
                    public void onCancel(ConfirmDialog2 dialog) {

                        dialog.dismiss();
                    }
                });

                // The confirmation can be dismissed by back or by a tap outside, which does
                // nothing beyond closing it.
                recoveryDialog.setCanceledOnTouchOutside(true);
                recoveryDialog.setCancelable(true);
                recoveryDialog.titleView.setText("数据恢复");
                recoveryDialog.messageView.setText("恢复数据会将该条备份记录中的手帐恢复到本机，覆盖本机上对应的手帐，不影响其它手帐，确定恢复？");
                recoveryDialog.confirmButton.setText("恢复");
                recoveryDialog.cancelButton.setText("取消");
                recoveryDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Like PreviewActivity, an invalid state stops onCreate before the intent is read.
        if (!isStateValid()) {

            return;
        }

        Intent intent = getIntent();
        boolean ok = false;

        if (intent != null) {

            String json = intent.getStringExtra("EXTRA_SYNC_HISTORY_DATA");

            if (!TextUtils.isEmpty(json)) {

                syncHistory = GsonUtils.fromJson(json, SyncHistory.class);
                ok = true;
            }
        }

        if (!ok) {

            // Without a usable extra the page closes without setting any layout.
            finishPage(false);
        } else {

            setContentView(R.layout.activity_sync_data_preview);
            setupBackButton();
            descView = (TextView) findViewById(R.id.desc);
            // createTs is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            descView.setText(String.format("备份时间：%s", TimeUtils.millis2String(syncHistory.getCreateTs())));
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            DividerBuilder dividerBuilder = new DividerBuilder(context);
            dividerBuilder.color(R.color.transparent);
            dividerBuilder.size(20, TypedValue.COMPLEX_UNIT_PX);
            dividerBuilder.build().addTo(recyclerView);
            adapter = new SyncPreviewAdapter(this, activity, R.layout.recycler_view_accounts_list, localAccounts);
            recyclerView.setAdapter(adapter);
            // loads the accounts stored in this backup into the list
            String filename = syncHistory.getFilename();
            String rootPath = CloudBackupHelper.rootPath;
            BackupProgressDialog loadingDialog = new BackupProgressDialog(activity);
            loadingDialog.show();
            List<LocalSyncAccountsInfo> items = adapter.data;
            // The adapter's list is cleared before the download, so it holds only entries from
            // this backup.
            items.clear();
            CloudBackupHelper.download(filename, new LocalSyncLoadCallback(items, adapter, loadingDialog));
            // The restore button is wired only after a valid history was parsed and the preview
            // download has started.
            findViewById(R.id.recovery).setOnClickListener(this);
        }
    }
}
