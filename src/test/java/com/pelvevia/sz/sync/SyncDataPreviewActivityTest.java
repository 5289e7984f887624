/*
 * Robolectric tests for SyncDataPreviewActivity, which loads a backup's pages from the object
 * store given a record as JSON. Recovering them writes the rows and files back and posts a
 * RecoveryAccountsEvent. The test registers itself on the EventBus to wait for that event. A
 * record whose file is missing from the store ends the loading with the store's error in a toast.
 */
package com.pelvevia.sz.sync;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.RecoveryAccountsEvent;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.SyncDataPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.ConfirmDialog2;
import app.util.CloudBackupHelper;

/** The pages inside a backup, restored onto the device from the store. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataPreviewActivityTest {
    /**
     * Holds the events delivered while this test is registered on the default bus.
     */
    private final List<RecoveryAccountsEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(RecoveryAccountsEvent event) {
        events.add(event);
    }

    @Test
    public void listsTheBackupsPagesAndRestoresThemOverTheChangedOnes() throws Exception {
        // This class has no setup method, so the records are cleared here.
        SyncTestUtils.clearRecords();
        SyncTestUtils.writePage("page-1", "一", "{\"text\":\"one\"}");
        SyncTestUtils.writePage("page-2", "二", "{\"text\":\"two\"}");
        SyncTestUtils.backUpAll(SyncTestUtils.openSyncData());
        // The record is passed in the same JSON form the history screen uses.
        String record = GsonUtils.toJson(SyncTestUtils.records().getRecordList().get(0));
        // As if on another device: the page changed, a page added, no local copy of the backup.
        SyncTestUtils.writePage("page-1", "改", "{\"text\":\"changed\"}");
        SyncTestUtils.writePage("page-3", "三", "{\"text\":\"three\"}");
        // With the local backup folder deleted, the preview must fetch the file from the store.
        FileUtils.delete(CloudBackupHelper.root());

        Intent intent = new Intent(InitApp.context, SyncDataPreviewActivity.class).putExtra("EXTRA_SYNC_HISTORY_DATA", record);
        SyncDataPreviewActivity activity = Robolectric.buildActivity(SyncDataPreviewActivity.class, intent).setup().get();
        // Only the two backed-up pages are listed. Page-3 was written after the backup.
        SyncTestUtils.waitFor(() -> activity.localAccounts.size() == 2);
        // The title shown is the backup's, not the later change.
        assertEquals("一", activity.localAccounts.get(0).getTitle());

        // Registering before the tap makes sure the event is caught. Unregistering in finally
        // keeps a failing test from staying registered on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.recovery));
            click(((ConfirmDialog2) ShadowDialog.getLatestDialog()).confirmButton);
            SyncTestUtils.waitFor(() -> events.size() == 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("恢复成功", latestToast());
        List<AccountsTable> pages = AccountsTable.queryAccountsList();
        // Three rows remain: page-1 is overwritten from the backup, and page-3 is kept, not
        // removed.
        assertEquals(3, pages.size());
        AccountsTable restored = pages.stream().filter(page -> page.getUUID().equals("page-1")).findFirst().get();
        assertEquals("一", restored.getTitle());
        File data = InitApp.context.getExternalFilesDir("accounts_data");
        assertEquals("{\"text\":\"one\"}", FileIOUtils.readFile2String(new File(data, "page-1")));
        assertEquals("{\"text\":\"three\"}", FileIOUtils.readFile2String(new File(data, "page-3")));
    }

    @Test
    public void aBackupMissingFromTheStoreFailsToLoad() throws Exception {
        Intent intent = new Intent(InitApp.context, SyncDataPreviewActivity.class)
                .putExtra("EXTRA_SYNC_HISTORY_DATA", "{\"id\":1,\"filename\":\"missing\",\"fileSize\":1,\"createTs\":0}");
        SyncDataPreviewActivity activity = Robolectric.buildActivity(SyncDataPreviewActivity.class, intent).setup().get();

        // The loading dialog closing marks the end of the failed load.
        SyncTestUtils.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.localAccounts.size());
        // The toast joins the screen's prefix with the store's own error message.
        assertEquals("加载失败，The specified key does not exist.", latestToast());
    }
}
