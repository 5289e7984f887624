/*
 * Robolectric tests for SyncHistoryActivity's record list. Setup backs up one page, then opens the
 * screen and waits for that record to arrive. Each row button then acts on the record: delete asks
 * the service and removes the local zip, recovery restores the page's files, and preview opens
 * SyncDataPreviewActivity. One test swaps in a list that logs which thread fills it.
 */
package com.pelvevia.sz.sync;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.SyncHistory;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataPreviewActivity;
import com.pelvevia.sz.ui.activity.SyncHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.ui.dialog.ConfirmDialog2;
import app.util.CloudBackupHelper;

/** The backup records, deleted, recovered and previewed from their rows. */
@RunWith(RobolectricTestRunner.class)
public class SyncHistoryActivityTest {
    /**
     * The record the setup backup created, as the service returns it.
     */
    private SyncHistory record;
    private SyncHistoryActivity activity;

    /** One page backed up, and the history screen showing its record. */
    @Before
    public void backUpAndOpen() throws Exception {
        // Records persist on the service between tests, so they are cleared first.
        SyncTestUtils.clearRecords();
        SyncTestUtils.writePage("page-1", "一", "{\"text\":\"one\"}");
        SyncTestUtils.backUpAll(SyncTestUtils.openSyncData());
        record = SyncTestUtils.records().getRecordList().get(0);
        activity = Robolectric.buildActivity(SyncHistoryActivity.class).setup().get();
        // The screen loads its list asynchronously, so setup waits for the one record.
        SyncTestUtils.waitFor(() -> activity.histories.size() == 1);
    }

    /** Taps a row's button, then confirms the question it asks. */
    private void confirm(int buttonId) {
        // The rows exist only after the list is laid out, which row does.
        View row = SyncTestUtils.row(activity.recyclerView, 0);
        click(row.findViewById(buttonId));
        click(((ConfirmDialog2) ShadowDialog.getLatestDialog()).confirmButton);
    }

    @Test
    public void listsTheRecordWithTheSpaceUsedAndDeletesItWithItsLocalFiles() throws Exception {
        assertEquals(record.getFilename(), activity.histories.get(0).getFilename());
        // The single small backup shows as 0 of the 100M total.
        assertEquals("云备份空间已使用：0/100M", activity.descView.getText().toString());
        // Backing up leaves a local zip of the record.
        assertTrue(CloudBackupHelper.zipFile(record.getFilename()).exists());

        confirm(R.id.delete);

        // Once the last record is gone, the list empties and the space line is hidden.
        SyncTestUtils.waitFor(() -> activity.histories.isEmpty() && activity.descView.getVisibility() == View.GONE);
        assertEquals("删除成功", latestToast());
        assertTrue(SyncTestUtils.records().getRecordList().isEmpty());
        // A successful delete also removes the local zip.
        assertFalse(CloudBackupHelper.zipFile(record.getFilename()).exists());
    }

    @Test
    public void theRecordsReachTheListOnTheMainThreadOnly() throws Exception {
        List<Thread> writers = new ArrayList<>();
        // The activity is built without setup, so its list can be replaced before onCreate fills
        // it.
        ActivityController<SyncHistoryActivity> controller = Robolectric.buildActivity(SyncHistoryActivity.class);
        controller.get().histories = new ArrayList<SyncHistory>() {
            @Override
            public boolean addAll(Collection<? extends SyncHistory> records) {
                // Logs the thread of each addAll call.
                writers.add(Thread.currentThread());
                return super.addAll(records);
            }
        };
        SyncHistoryActivity again = controller.setup().get();

        SyncTestUtils.waitFor(() -> again.histories.size() == 1);
        // Exactly one addAll call, made on the main thread, is expected.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), writers);
    }

    @Test
    public void deletingARecordTheServerNoLongerHoldsShowsItsAnswerAndKeepsTheFiles() throws Exception {
        // Deleting the record on the service first means the app's delete meets a record that no
        // longer exists.
        SyncTestUtils.post("delete_user_oss_record", "id", String.valueOf(record.getId()));

        confirm(R.id.delete);

        // The toast carries the service's answer for the missing record.
        SyncTestUtils.waitFor(() -> SyncTestUtils.toastIs("备份记录不存在"));
        // The delete failed, so the local zip is kept.
        assertTrue(CloudBackupHelper.zipFile(record.getFilename()).exists());
    }

    @Test
    public void recoverRestoresThePage() throws Exception {
        File data = new File(InitApp.context.getExternalFilesDir("accounts_data"), "page-1");
        // The page data and its picture are overwritten locally, so the recovery must bring back
        // the backed-up versions.
        FileIOUtils.writeFileFromString(data, "{\"text\":\"changed\"}");
        File picture = new AccountsInfo(AccountsTable.queryAccountsLast()).getPreview();
        FileIOUtils.writeFileFromString(picture, "changed");

        confirm(R.id.recovery);

        SyncTestUtils.waitFor(() -> SyncTestUtils.toastIs("恢复成功"));
        assertEquals("{\"text\":\"one\"}", FileIOUtils.readFile2String(data));
        // A width of 4 means the 4×4 picture from the backup replaced the text written above.
        assertEquals(4, BitmapFactory.decodeFile(picture.getPath()).getWidth());
    }

    @Test
    public void previewOpensTheBackupsPages() {
        click(SyncTestUtils.row(activity.recyclerView, 0).findViewById(R.id.preview));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The preview button opens SyncDataPreviewActivity and passes this row's record as JSON.
        assertEquals(SyncDataPreviewActivity.class.getName(), intent.getComponent().getClassName());
        SyncHistory history = GsonUtils.fromJson(intent.getStringExtra("EXTRA_SYNC_HISTORY_DATA"), SyncHistory.class);
        assertEquals(record.getFilename(), history.getFilename());
    }
}
