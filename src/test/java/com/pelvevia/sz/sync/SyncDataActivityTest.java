/*
 * Robolectric tests for SyncDataActivity's backup flow. Pages are written the way the editor saves
 * them, and the screen backs up the selected pages. The service's records are then queried to
 * check what was stored. The records live on the sync service, not in each test's sandbox, so they
 * are cleared before every test. Which ConfirmDialog2 title appears tells success, no change, and
 * no space apart.
 */
package com.pelvevia.sz.sync;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;

import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.SyncHistoryListResult;
import com.pelvevia.sz.ui.activity.SyncDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmDialog2;
import app.util.CloudBackupHelper;

/** Backing pages up to the stand-in sync service and object store. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataActivityTest {

    @Before
    public void clearCloud() throws Exception {
        // Leftover records would change both the record counts and the space used.
        SyncTestUtils.clearRecords();
    }

    @Test
    public void backsUpTwoPagesOnceAndAnswersAlreadyBackedUpWhenUnchanged() throws Exception {
        SyncTestUtils.writePage("page-1", "一", "{\"text\":\"one\"}");
        SyncTestUtils.writePage("page-2", "二", "{\"text\":\"two\"}");
        SyncDataActivity activity = SyncTestUtils.openSyncData();
        // Both written pages are listed on the screen.
        assertEquals(2, activity.accountsInfos.size());

        ConfirmDialog2 dialog = SyncTestUtils.backUpAll(activity);
        assertEquals("备份成功", dialog.titleView.getText().toString());
        // After a successful backup, the selection is cleared.
        assertTrue(activity.selectedAccounts.isEmpty());
        SyncHistoryListResult records = SyncTestUtils.records();
        // Two pages give one record, because a backup is one file holding every selected page.
        assertEquals(1, records.getRecordList().size());
        String filename = records.getRecordList().get(0).getFilename();
        assertEquals(CloudBackupHelper.getFileSize(filename), records.getRecordList().get(0).getFileSize());
        // The recorded size equals the local file's size, and since it is the only record, the
        // used space equals it too.
        assertEquals(CloudBackupHelper.getFileSize(filename), records.getUsedSize());
        // Confirming the success dialog opens the preview of this backup, with the record passed
        // as JSON.
        click(dialog.confirmButton);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(filename, GsonUtils.fromJson(preview.getStringExtra("EXTRA_SYNC_HISTORY_DATA"), SyncHistory.class).getFilename());

        // Backing up the same unchanged pages gives a different title. The selection stays and no
        // record is added.
        dialog = SyncTestUtils.backUpAll(activity);
        assertEquals("温馨提示", dialog.titleView.getText().toString());
        assertEquals(2, activity.selectedAccounts.size());
        assertEquals(1, SyncTestUtils.records().getRecordList().size());
    }

    @Test
    public void emptySelectionAsksToChoosePages() throws Exception {
        SyncTestUtils.writePage("page-1", "一", "{}");
        SyncDataActivity activity = SyncTestUtils.openSyncData();

        // No page has been selected yet.
        click(activity.findViewById(R.id.btn_right));

        assertEquals("请选择需要备份的手帐", latestToast());
        // Only a toast appears, with no dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
    }

    @Test
    public void notEnoughSpaceShowsTheSpaceDialogAndRecordsNothing() throws Exception {
        SyncTestUtils.writePage("page-1", "一", "{}");
        // A filler record sized the total space minus 10 leaves 10 bytes free, less than the
        // page's backup needs.
        SyncTestUtils.post("record_user_oss_used", "filename", "other", "file_size", String.valueOf(SyncTestUtils.records().getTotalSize() - 10));
        SyncDataActivity activity = SyncTestUtils.openSyncData();

        ConfirmDialog2 dialog = SyncTestUtils.backUpAll(activity);

        assertEquals("备份空间不足", dialog.titleView.getText().toString());
        // Only the filler record exists, so the failed backup recorded nothing.
        assertEquals(1, SyncTestUtils.records().getRecordList().size());
    }
}
