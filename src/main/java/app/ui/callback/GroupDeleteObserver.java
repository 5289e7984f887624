/*
 * Finishes a group deletion once the observed value arrives: closes the loading dialog, posts an
 * UpdateAccountsGroupEvent with code 2, shows a short 删除成功 (deleted) toast and closes the update
 * screen.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class GroupDeleteObserver implements Observer<AccountsGroupTable> {
    public final UpdateAccountsGroupActivity activity;

    @Override
    public final void onChanged(AccountsGroupTable table) {

        AppUtils.dismissDialog(activity.loadingDialog);

        // Posted before finish so subscribers are told while this screen is still open.
        EventBus.getDefault().post(new UpdateAccountsGroupEvent(2));

        ToastUtils.showShort("删除成功");

        activity.finish();
    }

    public GroupDeleteObserver(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }
}
