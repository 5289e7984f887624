/*
 * Observes the stored notebook. Whenever a value arrives, it closes the loading dialog, posts
 * UpdateAccountsGroupEvent with 1, toasts that the notebook was created and closes the screen.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

/**
 * The new notebook was stored: announce it and close the screen.
 */
public class GroupObserver implements Observer<AccountsGroupTable> {
    public final UpdateAccountsGroupActivity activity;

    public GroupObserver(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AccountsGroupTable group) {
        // The group value itself is never read; only its arrival matters.
        AppUtils.dismissDialog(activity.loadingDialog);
        EventBus.getDefault().post(new UpdateAccountsGroupEvent(1));
        ToastUtils.showShort("创建成功");
        activity.finish();
    }
}
