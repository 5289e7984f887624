/*
 * Runs on the main thread after DeleteAccountCallback. It closes the confirm dialog, announces the
 * deleted row, toasts success and finishes the preview.
 */
package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.dialog.ConfirmDialog2;

/**
 * After the delete: closes the dialog, tells the lists and closes the preview.
 */
public final class DeleteAccountDoneCallback implements Runnable {
    public final PreviewActivity activity;
    public final ConfirmDialog2 dialog;

    public DeleteAccountDoneCallback(PreviewActivity activity, ConfirmDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // Subscribed lists hear the delete through this event; the row passed is the object loaded
        // before the delete.
        EventBus.getDefault().post(new UpdateAccountsEvent(activity.accountsTable, true));
        ToastUtils.showShort("删除成功");
        activity.finish();
    }
}
