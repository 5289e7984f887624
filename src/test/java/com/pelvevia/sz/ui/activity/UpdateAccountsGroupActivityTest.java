/*
 * Robolectric tests that drive UpdateAccountsGroupActivity in create mode (1) and edit mode (2).
 * Each test builds the activity from an intent with open, clicks its views and dialog buttons, and
 * calls drain after steps that save. It then checks the notebooks and pages in the GreenDao
 * database and whether the activity is finishing. The edit test chains renaming, changing the
 * cover, and setting, changing and clearing the password on one activity, so each step starts from
 * the state the step before it left.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A notebook created and edited from the screen that home opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAccountsGroupActivityTest {

    /** utilcode keeps its prefs object from the test before: start from empty prefs. */
    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear(true);
    }

    /**
     * Puts the mode extra and always passes false for the password-group flag. The group data and
     * count go in only when a group is given, so create mode, which passes null, gets neither.
     */
    private static UpdateAccountsGroupActivity open(int mode, AccountsGroupTable group, int groupCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAccountsGroupActivity.class);
        intent.putExtra("EXTRA_MODE", mode);
        intent.putExtra("EXTRA_HAS_PW_GROUP", false);
        if (group != null) {
            intent.putExtra("EXTRA_GROUP_DATA", group);
            intent.putExtra("EXTRA_GROUP_COUNT", groupCount);
        }
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked as soon as this returns.
        return Robolectric.buildActivity(UpdateAccountsGroupActivity.class, intent).setup().get();
    }

    /**
     * Stores a group through the model's own init and save, so the row keeps whatever defaults
     * initAccountsGroup sets. The returned object is what the edit tests hand to the activity.
     */
    private static AccountsGroupTable storedGroup(String title) {
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        group.setTitle(title);
        group.saveAccountsGroup();
        return group;
    }

    private static AccountsGroupTable reread() {
        // Clearing the session drops cached entities, so the query reloads from the database and
        // the assertion sees what was stored, not an object changed only in memory. get(0) needs
        // at least one group, and the edit test stores exactly one.
        GreenDaoManager.getInstance().getDaoSession().clear();
        return AccountsGroupTable.queryAllGroup().get(0);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void createSavesANotebookWithTheTypedTitleAndTheDefaultCover() throws Exception {
        // Create mode with no group data: the screen starts with an empty notebook.
        UpdateAccountsGroupActivity activity = open(1, null, 0);
        // Tapping the name opens a rename dialog; getLatestDialog picks it up so its field and
        // confirm button can be used.
        click(activity.findViewById(R.id.tv_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        type(rename, R.id.name_edit, "旅行");
        click(rename.findViewById(R.id.confirm));
        drain();

        click(activity.findViewById(R.id.iv_save));
        drain();

        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
        assertEquals(1, groups.size());
        assertEquals("旅行", groups.get(0).getTitle());
        // No cover was picked, so the expected fm_3.png is the default cover. Type 0 goes with no
        // password being set.
        assertEquals("fm_3.png", groups.get(0).getCoverData().getFileName());
        assertEquals(Integer.valueOf(0), groups.get(0).getType());
        // Saving in create mode closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createWithABlankNameUsesTheDefaultTitle() throws Exception {
        UpdateAccountsGroupActivity activity = open(1, null, 0);
        click(activity.findViewById(R.id.iv_save));
        drain();

        // Saving without ever opening the rename dialog must store the default title.
        assertEquals("我的手帐本", AccountsGroupTable.queryAllGroup().get(0).getTitle());
    }

    @Test
    public void editRenamesChangesTheCoverAndSetsChangesAndClearsThePassword() throws Exception {
        // Edit mode with a stored group and a count of 2.
        UpdateAccountsGroupActivity activity = open(2, storedGroup("旧名"), 2);
        drain();

        click(activity.findViewById(R.id.tv_name));
        type(ShadowDialog.getLatestDialog(), R.id.name_edit, "新名");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        drain();
        // In edit mode the new title is in the database right after the dialog's confirm, with no
        // press of save.
        assertEquals("新名", reread().getTitle());

        click(activity.findViewById(R.id.cover));
        // The cover tap starts CoverListActivity for a result. The test feeds that same intent
        // back with RESULT_OK and a cover JSON under extra_cover_data, and the stored cover must
        // then report that JSON's file name, fm_2.png.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CoverListActivity.class.getName(), started.getComponent().getClassName());
        String cover = "{\"isLocal\":false,\"isVip\":false,\"cover\":{\"file\":\"fm_2.png\",\"free\":true,\"preview\":\"fm_2_yl.png\"}}";
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_cover_data", cover));
        drain();
        assertEquals("fm_2.png", reread().getCoverData().getFileName());

        // Choosing yes opens a password dialog. With both fields the same, confirm stores type 1
        // and leaves the yes button checked.
        click(activity.findViewById(R.id.rb_btn_yes));
        Dialog password = ShadowDialog.getLatestDialog();
        type(password, R.id.password, "1234");
        type(password, R.id.password2, "1234");
        click(password.findViewById(R.id.confirm));
        drain();
        assertEquals(Integer.valueOf(1), reread().getType());
        assertTrue(activity.yesButton.isChecked());

        // The change-password dialog gets two entries that differ (1234 and 5678). The test checks
        // only that confirm closes the dialog, not what is stored.
        click(activity.findViewById(R.id.ll_change_pw));
        Dialog change = ShadowDialog.getLatestDialog();
        type(change, R.id.password, "1234");
        type(change, R.id.password2, "5678");
        click(change.findViewById(R.id.confirm));
        assertFalse(change.isShowing());

        // Choosing no opens a dialog whose confirm clears the password, which takes the stored
        // type back to 0.
        click(activity.findViewById(R.id.rb_btn_no));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        drain();
        assertEquals(Integer.valueOf(0), reread().getType());
        assertTrue(activity.noButton.isChecked());
    }

    @Test
    public void deleteRemovesTheNotebookWithItsPages() throws Exception {
        // Two groups are stored, and the one to delete owns a page whose group UUID points at it.
        // The page count is expected to fall to 0 with it.
        storedGroup("留下");
        AccountsGroupTable group = storedGroup("删掉");
        AccountsTable page = new AccountsTable();
        page.setUUID("page");
        page.setGroupUUID(group.getUUID());
        page.saveAccounts();
        UpdateAccountsGroupActivity activity = open(2, group, 2);

        click(activity.findViewById(R.id.iv_delete));
        // The test clicks the dialog's view with id cancel, and the assertions below expect that
        // click to carry out the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        drain();

        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
        assertEquals(1, groups.size());
        assertEquals("留下", groups.get(0).getTitle());
        assertEquals(0, AccountsTable.queryAccountsCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteIsRefusedWhileOnlyOneNotebookExists() throws Exception {
        // With a group count of 1, delete must refuse with a toast, keep the one group and leave
        // the screen open.
        UpdateAccountsGroupActivity activity = open(2, storedGroup("唯一"), 1);

        click(activity.findViewById(R.id.iv_delete));
        drain();

        assertEquals("无法删除，必须保留一个手帐本", latestToast());
        assertEquals(1, AccountsGroupTable.queryAllGroup().size());
        assertFalse(activity.isFinishing());
    }
}
