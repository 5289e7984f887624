/*
 * Handles a click on the setting view of a home group card. The view's tag holds the row position,
 * which picks the group from the main activity's adapter. Type 1 groups go through a confirmation
 * dialog before the update screen opens; other groups open it directly.
 */
package app.ui.accounts;

import android.view.View;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.MainActivity;

import app.ui.callback.MainEventHandler;
import app.ui.dialog.ConfirmDialog;
import app.util.AppUtils;

public final class AccountsSettingClickListener implements android.view.View.OnClickListener {
    public final HomeAccountsAdapter adapter;
    public final ItemViewHolder holder;
    public final View view;

    @Override
    public final void onClick(View v) {

        HomeAccountsAdapter.AccountsActionListener actionListener = adapter.listener2;

        // With no action listener on the adapter the click does nothing.
        if (actionListener != null) {

            // The tag is the position stored by HomeAccountsAdapter.bindItem.
            int index = Integer.parseInt(view.getTag().toString());

            merge(actionListener, index);
        }
    }

    private static void merge(HomeAccountsAdapter.AccountsActionListener actionListener, int index) {

        // The adapter's listener must be a MainEventHandler, whose activity owns both the adapter
        // and the update screen.
        MainActivity activity = ((MainEventHandler) actionListener).activity;
        AccountsGroupTable item = (AccountsGroupTable) activity.accountsAdapter.getItem(index);

        if (item.getType().intValue() == 1) {

            ConfirmDialog dialog = new ConfirmDialog(activity, 2, () -> activity.openUpdateAccountsGroup(item));
            AppUtils.showDialog(dialog);

        }

        else {

            activity.openUpdateAccountsGroup(item);
        }
    }

    public AccountsSettingClickListener(HomeAccountsAdapter adapter, ItemViewHolder holder, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }
}
