package app.ui.dialog;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.BackgroundTask;

/**
 * Moves the preview's page into the notebook picked in the move dialog, one of the loaded
 * notebooks.
 */
public class PendingMoveTask implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public PendingMoveTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountsTable accountsTable = activity.accountsTable;
        accountsTable.setGroupUUID(activity.accountsGroups.get(which).getUUID());
        BackgroundTask.load(activity, accountsTable::saveAccounts, () -> {
            EventBus.getDefault().post(new UpdateAccountsEvent(accountsTable));
            ToastUtils.showShort("移动成功");
        });
    }
}
