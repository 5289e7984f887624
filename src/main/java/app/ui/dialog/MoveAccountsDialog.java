/*
 * Lets the user choose the notebook to move the previewed page into. The list is built from the
 * activity's loaded notebooks, with the page's current notebook UUID passed as the starting
 * choice. Confirm closes the dialog, points the page at the chosen notebook and saves it in the
 * background. After the save it posts an update event and shows a toast.
 */
package app.ui.dialog;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.accounts.AccountsSelectAdapter;
import app.util.BackgroundTask;

/**
 * The move dialog: the loaded notebooks with the page's own one checked; confirm moves the
 * preview's page into the checked one.
 */
public class MoveAccountsDialog extends Dialog {
    public final PreviewActivity activity;
    public final AccountsSelectAdapter adapter;

    public MoveAccountsDialog(PreviewActivity activity) {
        super(activity);
        this.activity = activity;
        // Setting the owner activity ties the dialog to the preview screen that supplies its data.
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_move_accounts);
        adapter = new AccountsSelectAdapter(activity, activity.accountsGroups, activity.accountsTable.getGroupUUID());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> move());
    }

    private void move() {
        dismiss();
        // With nothing selected, the dialog just closes and the page is not changed.
        if (adapter.selected == null) {
            return;
        }
        AccountsTable accountsTable = activity.accountsTable;
        // The group UUID changes on the activity's own table object before the save, so the
        // preview holds the new notebook even before the save has run.
        accountsTable.setGroupUUID(adapter.selected.getUUID());
        BackgroundTask.load(activity, accountsTable::saveAccounts, () -> {
            // The event carries the saved table, so screens listening for it can update that page.
            EventBus.getDefault().post(new UpdateAccountsEvent(accountsTable));
            ToastUtils.showShort("移动成功");
        });
    }
}
