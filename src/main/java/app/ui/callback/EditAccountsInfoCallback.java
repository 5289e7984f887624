package app.ui.callback;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import common.edit.EditInfo;

public final class EditAccountsInfoCallback implements EditInfo.OnChangeListener {
    public final EditAccountsActivity activity;

    public EditAccountsInfoCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    /**
     * The changed flag is ignored; editInfo is rebound on every change.
     */
    @Override
    public final void onChanged(boolean changed) {
        this.activity.editView.setEditInfo(this.activity.editInfo);
    }
}
