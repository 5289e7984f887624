/*
 * Shows the backup space warning in SyncDataActivity as a ConfirmDialog2 tied to a
 * ReselectAccountsListener for that activity. It is titled as insufficient space, states the free
 * and required sizes in megabytes, and relabels its buttons to reselect journals or clear space.
 * The dialog can be dismissed with back or by tapping outside.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.SyncDataActivity;

import app.ui.dialog.ConfirmDialog2;
import app.util.AppUtils;

import java.util.Objects;

/**
 * 备份空间不足提示框
 */
public final class InsufficientSpaceDialogTask implements Runnable {
	public final SyncDataActivity activity;
	public final long             freeSize;
	public final long             requiredSize;

	public InsufficientSpaceDialogTask(SyncDataActivity activity, long freeSize, long requiredSize) {
		this.activity = activity;
		this.freeSize = freeSize;
		this.requiredSize = requiredSize;
	}

	@Override
	public final void run() {
		SyncDataActivity activity = this.activity;
		final long freeSize = this.freeSize;
		final long requiredSize = this.requiredSize;
		Objects.requireNonNull(activity);
		ConfirmDialog2 dialog = new ConfirmDialog2(activity.context, new ReselectAccountsListener(activity));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.titleView.setText("备份空间不足");
		// Both sizes are bytes divided by 1024 twice, so 52428800 free and 104857600 required read
		// as formatNumber's text for 50.0 and 100.0.
		String message = String.format("您的云备份空间剩余%sM，当前选择的手帐备份需要%sM，请重新选择备份手帐或清理备份空间数据", AppUtils.formatNumber(freeSize/1024.0/1024.0), AppUtils.formatNumber(requiredSize/1024.0/1024.0));
		dialog.messageView.setText(message);
		dialog.confirmButton.setText("重新选择");
		dialog.cancelButton.setText("清理空间");
		dialog.show();
	}
}
