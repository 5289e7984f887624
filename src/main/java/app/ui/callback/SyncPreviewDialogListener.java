/*
 * Listens to a confirm dialog after a backup. Both buttons close it, and confirm opens the restore
 * preview screen for the result held here. The activity is reached through the stored
 * SyncHistoryCallback.
 */
package app.ui.callback;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.SyncHistoryResult;
import com.pelvevia.sz.ui.activity.SyncDataPreviewActivity;

import app.ui.dialog.ConfirmDialog2;

public class SyncPreviewDialogListener implements ConfirmDialog2.Listener {
    public final SyncHistoryCallback callback;
    public final SyncHistoryResult result;

    public SyncPreviewDialogListener(SyncHistoryCallback callback, SyncHistoryResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onCancel(ConfirmDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
        //恢复预览
        Intent intent = new Intent(callback.activity.context, SyncDataPreviewActivity.class);
        // The result travels as a JSON string under EXTRA_SYNC_HISTORY_DATA, so the whole result
        // fits in one string extra.
        intent.putExtra("EXTRA_SYNC_HISTORY_DATA", GsonUtils.toJson(result));
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
