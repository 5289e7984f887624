/*
 * Drives the template chooser, whose backend address is read from the sz.backend.url system
 * property. choose taps a row and returns the started editor intent, or null if nothing was
 * started; the tests expect mode 0 for the blank row and mode 3 for a downloaded template. The
 * tests cover downloading and restoring a template, reusing the copy kept on the device when the
 * backend cannot be reached, the sticky WriteAccountsFromGroupEvent that routes saved pages into a
 * notebook, a VIP entry from a stored index, and rejecting a download whose checksum does not
 * match. Preferences are cleared before each test, and the remote flag, the backend property and
 * the sticky event are restored after it.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lib.module.config.RemoteConfig;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.qixinginc.module.editview.ImageBackground;
import com.qixinginc.module.editview.TextSticker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A template downloaded from the stand-in server once, restored and written on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateActivityTest {
    /**
     * The path is relative to the test run's working directory; the file is read as UTF-8 to seed
     * KEY_TEMP_INDEX_JSON.
     */
    private static final String INDEX = "stubs/servers/data/app_resource/shouzhang/template.json";
    /**
     * Captured when the instance is built, so restore() can put back the value that the first test
     * overwrites.
     */
    private final String backend = System.getProperty("sz.backend.url");

    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear(true);
    }

    @After
    public void restore() {
        RemoteConfig.setEnabled("get_template_from_online", false);
        System.setProperty("sz.backend.url", backend);
        // Sticky events outlive activities, so one left behind would send the next test's saved
        // pages into g-travel.
        EventBus.getDefault().removeStickyEvent(WriteAccountsFromGroupEvent.class);
    }

    private static TemplateActivity open() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a row, then waits for the download and the import. */
    private static Intent choose(TemplateActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // Draining repeatedly gives work queued by earlier work, such as the import that follows
        // the download, a chance to run before the started intent is read.
        for (int i = 0; i < 3; i++) {
            drain();
        }
        // This is null when no activity was started, which the checksum test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTemplateIsDownloadedOnceRestoredAndWrittenOn() throws Exception {
        TemplateActivity activity = open();
        File other = new File(activity.getExternalFilesDir("accounts_data"), "other");
        // A page already under accounts_data, which importing a template must leave in place.
        Files.write(other.toPath(), "{}".getBytes());
        Intent editor = choose(activity, 1);
        assertEquals(3, editor.getIntExtra("extra_mode", 0));
        assertTrue("the pages already here stay", other.exists());
        AccountsTable template = GsonUtils.fromJson(editor.getStringExtra("extra_accounts_data"), AccountsTable.class);
        assertEquals("旅行日记", template.getTitle());
        // The template's background image is unpacked under accounts_img, in a folder named by the
        // template UUID.
        assertTrue(new File(activity.getExternalFilesDir("accounts_img"), template.getUUID() + "/bg.png").exists());

        // the template's font is not on this device: the text takes the default one
        EventBus.getDefault().postSticky(new WriteAccountsFromGroupEvent("g-travel"));
        // The sticky event was posted before the editor opened, and it names the notebook g-travel
        // that the saved page must join.
        EditAccountsActivity edit = EditAccountsActivityTest.open(editor);
        assertTrue(edit.stickerHelper.items.get(0) instanceof ImageBackground);
        TextSticker text = (TextSticker) edit.stickerHelper.items.get(1);
        assertEquals("旅行日记", text.drawable.text);
        assertNull(text.drawable.typeface);
        click(edit.findViewById(R.id.save));
        drain();
        AccountsTable page = AccountsTable.queryAccountsLast();
        assertEquals("旅行日记", page.getTitle());
        assertEquals("g-travel", page.getGroupUUID());
        // The saved page gets a new UUID rather than the template's, so the downloaded template
        // keeps its own identity for later reuse.
        assertFalse(template.getUUID().equals(page.getUUID()));
        assertEquals(PreviewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // the same template again comes from this device, with the server out of reach
        System.setProperty("sz.backend.url", "http://127.0.0.1:9");
        // With the backend address changed, the second choice still yields the template's original
        // UUID, so the template came from the copy kept locally.
        assertEquals(template.getUUID(), GsonUtils.fromJson(choose(open(), 1).getStringExtra("extra_accounts_data"), AccountsTable.class).getUUID());
    }

    @Test
    public void pagesWrittenFromANotebookGoIntoItUntilTheTemplatesClose() throws Exception {
        EventBus.getDefault().postSticky(new WriteAccountsFromGroupEvent("g-travel"));
        ActivityController<TemplateActivity> templates = Robolectric.buildActivity(TemplateActivity.class).setup();
        Intent blank = choose(templates.get(), 0);
        // Opening and finishing one editor first shows that the notebook routing survives an
        // editor closing; the next editor's save still lands in g-travel.
        EditAccountsActivityTest.open(blank).finish();
        EditAccountsActivity edit = EditAccountsActivityTest.open(blank);
        click(edit.findViewById(R.id.save));
        drain();
        assertEquals("g-travel", AccountsTable.queryAccountsLast().getGroupUUID());
        templates.destroy();
        // Destroying the template screen is what removes the sticky event.
        assertNull(EventBus.getDefault().getStickyEvent(WriteAccountsFromGroupEvent.class));
    }

    @Test
    public void theBlankTemplateOpensAnEmptyPage() throws Exception {
        Intent editor = choose(open(), 0);
        assertEquals(EditAccountsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("extra_mode", -1));
    }

    @Test
    public void theFetchedIndexListsItsVipTemplateWhichOpensAfterTheRewardAd() throws Exception {
        RemoteConfig.setEnabled("get_template_from_online", true);
        // The index is stored in preferences before the screen opens; with online templates
        // enabled, it yields three entries, the third marked VIP.
        SPUtils.getInstance().put("KEY_TEMP_INDEX_JSON", new String(Files.readAllBytes(Paths.get(INDEX)), "UTF-8"));
        TemplateActivity activity = open();
        assertEquals(3, activity.tempList.size());
        assertTrue(activity.tempList.get(2).isVip());
        assertEquals(3, choose(activity, 2).getIntExtra("extra_mode", 0));
    }

    @Test
    public void aDownloadThatDoesNotMatchItsChecksumIsDropped() throws Exception {
        RemoteConfig.setEnabled("get_template_from_online", true);
        String index = new String(Files.readAllBytes(Paths.get(INDEX)), "UTF-8");
        // replaceFirst changes only the first md5 field, the one for the entry at row 1, to a
        // digest that the downloaded data will not match.
        SPUtils.getInstance().put("KEY_TEMP_INDEX_JSON", index.replaceFirst("\"md5\": \"\\w+\"", "\"md5\": \"0123456789abcdef0123456789abcdef\""));
        TemplateActivity activity = open();
        assertNull(choose(activity, 1));
        assertEquals("模板下载失败，请稍后再试", latestToast());
        // The rejected download leaves no file under remotedata/rd named by that digest.
        assertFalse(new File(activity.getExternalFilesDir(null), "remotedata/rd/0123456789abcdef0123456789abcdef").exists());
    }
}
