/*
 * Starts a cloud backup from SyncDataActivity. It shows a progress dialog, then posts the app's
 * package name and the "sync_data" workspace to the backup server's storage query. The reply goes
 * to OssBackupCallback along with the dialog, and that callback takes the flow from there.
 */
package app.ui.callback;

import android.widget.TextView;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.AppConfig;
import app.ui.dialog.BackupProgressDialog;
import app.util.http.HttpClient;

import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

/**
 * 开始备份回调
 */
public final class BackupStartListener implements Runnable {
	public final SyncDataActivity activity;

	public BackupStartListener(SyncDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SyncDataActivity activity = this.activity;
		String tag = SyncDataActivity.TAG;
		// Fails fast if the listener was built without an activity.
		Objects.requireNonNull(activity);
		//显示进度对话框
		BackupProgressDialog dialog = new BackupProgressDialog(activity.context);
		TextView messageView = dialog.messageText;
		// The message view may be missing, and the dialog is shown either way.
		if (messageView != null) {
            messageView.setText("正在备份数据到云端...");
		}
		dialog.show();

		HashMap<String, String> params = new HashMap<>();
		params.put("package_name", InitApp.context.getPackageName());
		params.put("workspace", "sync_data");
		TimeZone timeZone = AppConfig.timeZone;
		// The dialog is handed on because nothing here closes it.
		HttpClient.Holder.INSTANCE.post("http://api.sync.example/api/user/query_user_oss_stat/", params, new OssBackupCallback(activity, dialog));
	}
}
