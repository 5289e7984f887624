package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.db.AccountsTable;

/**
 * The page's information: its title and when it was written and last changed.
 */
public class ActionDialog extends Dialog {

    /** Told of the dialog's actions; the information dialog has none to tell. */
    public interface Listener {
    }

    public ActionDialog(Context context, AccountsTable accountsTable, Listener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.title)).setText(accountsTable.getTitle());
        ((TextView) findViewById(R.id.message)).setText(String.format("创建时间：%s\n修改时间：%s",
                TimeUtils.millis2String(accountsTable.getCreateTs()), TimeUtils.millis2String(accountsTable.getUpdateTs())));
        findViewById(R.id.cancel).setVisibility(View.GONE);
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
