package app.ui.callback;

import androidx.lifecycle.Observer;

import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.UpDateGroupState;
import com.pelvevia.sz.ui.activity.UpdateAccountsGroupActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

/**
 * Shows a change of the notebook being edited. Title, cover and password changes of a stored
 * notebook (mode 2) are announced, so the other screens reload it.
 */
public class StateObserver implements Observer<UpDateGroupState> {
    public final UpdateAccountsGroupActivity activity;

    public StateObserver(UpdateAccountsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UpDateGroupState state) {
        AppUtils.dismissDialog(activity.loadingDialog);
        activity.noteCount = state.count;
        if (state.code != 5 && activity.mode == 2) {
            EventBus.getDefault().post(new UpdateAccountsGroupEvent(state.code));
        } else {
            activity.updateView();
        }
    }
}
