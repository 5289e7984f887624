/*
 * In the background, deletes the shown page. This removes its database row by UUID, the entries
 * named by that UUID under accounts_data and accounts_img, and the folder holding its preview
 * picture.
 */
package app.ui.callback;

import com.blankj.utilcode.util.FileUtils;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import java.io.File;

/**
 * Deletes the shown page, its row, its files and its picture, in the background.
 */
public final class DeleteAccountCallback implements Runnable {
    public final PreviewActivity activity;

    public DeleteAccountCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String uuid = activity.accountsTable.getUUID();
        // Deleting through the query leaves loaded entities attached. The activity's accountsTable
        // stays usable for the preview path below and for the event posted afterwards.
        AccountsTable.dao().queryBuilder().where(AccountsTableDao.Properties.UUID.eq(uuid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        FileUtils.delete(new File(activity.getExternalFilesDir("accounts_data"), uuid));
        FileUtils.delete(new File(activity.getExternalFilesDir("accounts_img"), uuid));
        // Removes the preview file's parent folder, so everything stored beside the preview goes
        // too.
        FileUtils.delete(new AccountsInfo(activity.accountsTable).getPreview().getParentFile());
    }
}
