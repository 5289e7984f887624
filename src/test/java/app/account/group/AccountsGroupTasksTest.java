/*
 * Robolectric tests for the notebook data. One test covers the first-start move of ungrouped pages
 * into a default notebook by AccountsGroupInitRunnable. Another counts a notebook's pages, then
 * deletes the notebook through tasks that report to an AccountsGroupViewModel. A third saves edits
 * to a notebook. The tasks are run directly on the test thread, so their LiveData values are read
 * only after the main looper is idled. The current notebook's UUID is kept in prefs, which is why
 * every test starts from cleared prefs.
 */
package app.account.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;

import app.ui.callback.AccountsGroupInitRunnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The notebook queries that the home and notebook screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountsGroupTasksTest {

    /** utilcode keeps its prefs object from the test before: start from empty prefs. */
    @Before
    public void clearPrefs() {
        // Passing true commits the clear at once, so no earlier test's current-notebook UUID is
        // still stored when the test body runs.
        SPUtils.getInstance().clear(true);
    }

    /**
     * Saves a page row only, with no data files. A null groupUUID gives the ungrouped state that
     * the first-start migration looks for.
     */
    private static AccountsTable page(String uuid, String groupUUID) {
        AccountsTable page = new AccountsTable();
        page.setUUID(uuid);
        page.setGroupUUID(groupUUID);
        page.setUpdateTs(System.currentTimeMillis());
        page.saveAccounts();
        return page;
    }

    @Test
    public void firstStartMovesOldPagesIntoTheDefaultNotebookOnce() {
        page("p1", null);
        page("p2", null);

        // The runnable runs twice. The asserts below expect a single notebook and both pages in
        // it, so a second run must not add another notebook.
        AccountsGroupInitRunnable.instance.run();
        AccountsGroupInitRunnable.instance.run();

        // With true, the list ends with an add-button entry, so two entries here mean one real
        // notebook plus that button.
        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup(true);
        assertEquals(2, groups.size());
        AccountsGroupTable group = groups.get(0);
        assertEquals("我的手帐本", group.getTitle());
        assertEquals("fm_3.png", group.getCoverData().getFileName());
        assertFalse(group.getCoverData().isVip());
        assertTrue(groups.get(1).isAddBtn());
        assertEquals(group.getUUID(), SPUtils.getInstance().getString("KEY_CURRENT_ACCOUNTS_GROUP_UUID"));
        // Both pages saved with a null group now count under the default notebook.
        assertEquals(2, AccountsGroupTable.queryAccountsCount(group.getUUID()));
    }

    @Test
    public void countThenDeleteRemovesTheNotebookWithItsPages() {
        // There are two notebooks: kept will end up with one page and group with two, so the
        // delete can be checked not to touch kept.
        AccountsGroupTable kept = AccountsGroupTable.initAccountsGroup();
        kept.saveAccountsGroup();
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        group.saveAccountsGroup();
        page("a", group.getUUID());
        page("b", group.getUUID());
        page("c", kept.getUUID());
        AccountsGroupViewModel viewModel = new AccountsGroupViewModel();

        new CountAccountsTask(viewModel, group).run();
        // The task's result only becomes the LiveData value once the main looper runs what the
        // task posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The code 5 and count 2 pair is the state the count task reports for the two pages a and
        // b.
        assertEquals(5, viewModel.stateLiveData.getValue().code);
        assertEquals(2, viewModel.stateLiveData.getValue().count);

        new DeleteGroupTask(viewModel, group).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(group, viewModel.deletedGroupLiveData.getValue());
        // Without the add button, one notebook is left, and only page c survives, so deleting a
        // notebook also deletes its pages.
        assertEquals(1, AccountsGroupTable.queryAllGroup().size());
        assertEquals(1, AccountsTable.queryAccountsCount());
        assertEquals(0, AccountsGroupTable.queryAccountsCount(group.getUUID()));
    }

    @Test
    public void savingAnEditedNotebookUpdatesItsRowInPlace() {
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        // Saving must fill in createTs, as the last assert checks.
        group.setCreateTs(null);
        group.saveAccountsGroup();
        AccountsGroupViewModel viewModel = new AccountsGroupViewModel();
        viewModel.currentGroup = group;

        // Calls with 2 are kept in the database and the call with 1 is not: the title stays the
        // earlier one.
        new SetGroupTitleTask(viewModel, "旅行", 2).run();
        new SetGroupTypeTask(viewModel, true, 2).run();
        new SetGroupTitleTask(viewModel, "unsaved", 1).run();
        // Clearing the session's identity scope makes the query build entities from the stored
        // row, not hand back the cached object the tasks changed.
        GreenDaoManager.getInstance().getDaoSession().clear();

        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
        // One row with the edited values means the save updated the existing row and did not
        // insert a new one.
        assertEquals(1, groups.size());
        assertEquals("旅行", groups.get(0).getTitle());
        assertEquals(Integer.valueOf(1), groups.get(0).getType());
        assertTrue(groups.get(0).getCreateTs() != null);
    }
}
