/*
 * Loads every account group into the preview activity's accountsGroups field; anything reading
 * that field must run after this has finished.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.ui.activity.PreviewActivity;

public final class PreviewGroupLoader implements Runnable {
    public final PreviewActivity activity;

    @Override
    public final void run() {
        activity.accountsGroups = AccountsGroupTable.queryAllGroup();
    }

    public PreviewGroupLoader(PreviewActivity activity) {
        this.activity = activity;
    }
}
