/*
 * Lists the user's cloud backup records. loadHistory posts the package name and workspace to the
 * records endpoint while a progress dialog is shown. The reply arrives on an OkHttp thread inside
 * a Callback subclass that holds this activity as owner. A successful result is posted to the main
 * handler as a SyncHistoryUpdateTask, which fills histories. Failures end in a toast or in the
 * result's own status handling. A separate button shows a dialog that explains the backup terms.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.SyncHistoryListResult;

import app.divider.DividerBuilder;
import app.AppConfig;
import app.BaseActivity;
import app.ui.callback.HistoryListAdapter;
import app.ui.callback.SyncHistoryUpdateTask;
import app.ui.dialog.BackupProgressDialog;
import app.ui.dialog.ConfirmDialog2;
import app.util.AppUtils;
import app.util.recycler.EmptyViewAdapter;
import app.util.http.HttpClient;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class SyncHistoryActivity extends BaseActivity implements View.OnClickListener {

    public static final int START_PAGE = 0;
    public RecyclerView recyclerView;
    public TextView descView;
    /**
     * Backing list of HistoryListAdapter.
     */
    public List<SyncHistory> histories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_history);
        setupBackButton();
        descView = (TextView) findViewById(R.id.desc);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerBuilder dividerBuilder = new DividerBuilder(context);
        dividerBuilder.color(R.color.transparent);
        dividerBuilder.size(20, TypedValue.COMPLEX_UNIT_PX);
        dividerBuilder.build().addTo(recyclerView);
        HistoryListAdapter adapter = new HistoryListAdapter(this, activity, R.layout.recycler_view_sync_history_item, histories);
        EmptyViewAdapter emptyViewAdapter = new EmptyViewAdapter(adapter);
        emptyViewAdapter.emptyLayoutId = R.layout.list_empty_view;
        recyclerView.setAdapter(emptyViewAdapter);
        // The request starts from onCreate, so the list is fetched again each time the activity is
        // created.
        loadHistory();
        findViewById(R.id.sync_desc).setOnClickListener(this);
    }

    public final void loadHistory() {

        // These package_name and workspace values match what SyncDataActivity.recordOssUsage
        // sends, so the query returns the records created there.
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        params.put("workspace", "sync_data");
        final BackupProgressDialog progressDialog = new BackupProgressDialog(activity);
        progressDialog.show();

        HttpClient httpClient = HttpClient.Holder.INSTANCE;
        TimeZone timeZone = AppConfig.timeZone;
        httpClient.post("https://account.sync-service.example/api/user/query_user_oss_record/", params, new Callback(this) {
            @Override
            public void onFailure(Call call, IOException e) {

                // On a network failure the dialog is dismissed and a network error is shown.
                progressDialog.dismiss();
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The progress dialog is dismissed first on every response path, successful or
                // not.
                progressDialog.dismiss();
                ResponseBody body = response.body();

                // A null body is treated the same as a network failure.
                if (body != null) {

                    // string() reads the whole body at once. It can only be consumed once.
                    String json = body.string();
                    SyncHistoryListResult result = GsonUtils.fromJson(json, SyncHistoryListResult.class);

                    if (result.isSuccessful()) {

                        // histories is the adapter's list, so SyncHistoryUpdateTask fills it on the
                        // main thread, where the list is redrawn. Inside
                        // this callback, this is the Callback, not the activity.
                        InitApp.mainHandler.post(new SyncHistoryUpdateTask(this, result));

                    } else {

                        // Non-success results are left to handleStatusCode on the parsed result.
                        result.handleStatusCode();
                    }
                } else {

                    ToastUtils.showShort("网络异常");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isFastClick()) {

            return;
        }

        switch (v.getId()) {

            case R.id.sync_desc:

                // Both buttons only dismiss, so the dialog is purely informational.
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity, new ConfirmDialog2.Listener() {
                    @Override
                    public void onConfirm(ConfirmDialog2 dialog) {

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(ConfirmDialog2 dialog) {

                        dialog.dismiss();
                    }
                });

                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.setCancelable(true);
                confirmDialog.titleView.setText("备份数据说明");
                confirmDialog.messageView.setText("数据云端备份是VIP功能，存储在云端的数据会依据您的VIP身份进行保存，您的VIP到期后，我们会对您的数据额外延期保存3个月，之后如果您没有续费，我们将择期删除您的备份数据。");
                confirmDialog.confirmButton.setText("我知道了");
                confirmDialog.show();
                break;
        }
    }

    /** The answer to the records request, holding its screen. */
    public abstract static class Callback implements okhttp3.Callback {
        /**
         * Fixed at construction, so the response code can reach the activity from the OkHttp
         * thread.
         */
        public final SyncHistoryActivity owner;

        public Callback(SyncHistoryActivity owner) {
            this.owner = owner;
        }
    }
}
