package app.ui.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import app.util.AppUtils;

public final class GroupDeleteObserver implements c.r.w {
    public final UpdateAccountsGroupActivity activity;

    /**
     * The argument is ignored. The loading dialog is dismissed and the update event posted before
     * finish() closes the screen.
     */
    @Override
    public final void a(Object table) {

        AppUtils.dismissDialog(activity.loadingDialog);

        j.a.a.c_2.b().g(new UpdateAccountsGroupEvent(2));

        ToastUtils.a("删除成功");

        activity.finish();
    }

    public GroupDeleteObserver(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }
}
