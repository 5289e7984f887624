/*
 * Saves the demo editor's page in the background under a new random UUID, writing the sticker
 * files first and then the row. A toast afterwards tells whether both steps got through.
 */
package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.DemoActivity;

import app.util.BackgroundTask;

import java.util.UUID;

/**
 * Saves the page under a new UUID with its row, so that read finds it as the last one.
 */
public class SaveClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public SaveClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A one-element array lets the background lambda report success to the completion lambda,
        // because captured locals must be effectively final.
        final boolean[] saved = {false};
        BackgroundTask.load(activity, () -> {
            try {
                AccountsTable table = new AccountsTable();
                table.setUUID(UUID.randomUUID().toString());
                table.setCreateTs(System.currentTimeMillis());
                // A new row starts with its update time equal to its creation time.
                table.setUpdateTs(table.getCreateTs());
                // If either the file write or the row save throws, saved stays false and the toast
                // reports failure.
                activity.stickerHelper.save(activity.context, table.getUUID());
                table.saveAccounts();
                saved[0] = true;
            } catch (Exception e) {
                LogUtils.e(DemoActivity.TAG, e);
            }
        }, () -> ToastUtils.showShort(saved[0] ? "保存成功" : "保存失败"));
    }
}
