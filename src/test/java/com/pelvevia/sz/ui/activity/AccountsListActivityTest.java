/*
 * Drives the notebook page list with Robolectric. Fixtures write notebooks and pages straight to
 * storage. Home is then started and a card tapped, and the Intent home produces is fed to
 * AccountsListActivity, so the test follows the path a user takes. Every activity built through
 * start is recorded and destroyed after each test, and the @Before step wipes preferences and
 * sticky EventBus events, so state from one test does not reach the next. Assertions read the
 * activity's views and the Intents captured by Robolectric's shadow; the screens those Intents
 * name are never launched.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A notebook's pages, opened from its card on home. */
@RunWith(RobolectricTestRunner.class)
public class AccountsListActivityTest {
    /**
     * Controllers of every activity built by start, in launch order; close destroys each one once
     * the test ends.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void clearPrefs() {
        // Passing true commits the clear synchronously, so preference flags set by a test, such as
        // the notebook password, are gone before the next test starts.
        SPUtils.getInstance().clear(true);
        // Sticky events outlive the activities that post them, so a WriteAccountsFromGroupEvent
        // left by one test would otherwise still be there for the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Closed screens stop hearing the events of the tests after this one. */
    @After
    public void close() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    /**
     * Runs the activity through create, start and resume with setup, records its controller for
     * teardown and returns the instance; intent may be null, as it is for home.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Saves a notebook with a fixed cover JSON; the first test uses type 1 for the notebook that
     * asks for the password and type 0 for an ordinary one.
     */
    private static AccountsGroupTable notebook(String title, int type) {
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        group.setTitle(title);
        group.setType(type);
        group.setCoverStr("{\"isLocal\":false,\"isVip\":false,\"cover\":{\"file\":\"fm_1.png\",\"free\":true,\"preview\":\"fm_1_yl.png\"}}");
        group.saveAccountsGroup();
        return group;
    }

    /**
     * Saves a page under the given notebook; updateTs sets its place in the list, where the tests
     * expect the newest first.
     */
    private static AccountsTable page(String uuid, String title, AccountsGroupTable group, long updateTs) {
        AccountsTable page = new AccountsTable();
        page.setUUID(uuid);
        page.setTitle(title);
        page.setGroupUUID(group.getUUID());
        page.setUpdateTs(updateTs);
        page.saveAccounts();
        return page;
    }

    /** Home's card at position tapped; returns the Intent it started, if any. */
    private static Intent tapCard(MainActivity home, int position) {
        // The pager's first child is cast to RecyclerView and the card is looked up by adapter
        // position, so the card must already be laid out, hence the drain before calling; an
        // unbound card gives a null holder and a NullPointerException.
        RecyclerView pages = (RecyclerView) home.accountsPager.getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(position).itemView);
        // Returns null when the tap started nothing, which is how the test detects the locked
        // card.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Reads the text of the view with the given id inside the row bound at position.
     */
    private static String row(AccountsListActivity activity, int position, int id) {
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void lockedNotebookAsksForThePasswordThenListsItsPages() throws Exception {
        // Both keys are written before home is built, so home's setup sees them; the password
        // stored here is the one typed into the dialog below.
        SPUtils.getInstance().put("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", true);
        SPUtils.getInstance().put("KEY_ACCOUNTS_GROUP_PASSWORD", "1234");
        AccountsGroupTable other = notebook("日常", 0);
        AccountsGroupTable locked = notebook("秘密", 1);
        page("p1", "第一篇", locked, 1000);
        page("p2", "第二篇", locked, 2000);
        // p3 belongs to the other notebook and must not show in the locked one's list, which is
        // why the count below is 2 and not 3.
        page("p3", "别处", other, 3000);
        MainActivity home = start(MainActivity.class, null);
        drain();

        // The card at position 1 is the locked notebook; tapping it opens a dialog instead of a
        // screen, so no Intent is started yet.
        assertNull(tapCard(home, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        // Confirming the right password makes home start the list screen; that Intent is then
        // replayed into a new AccountsListActivity.
        click(dialog.findViewById(R.id.confirm));
        Intent open = shadowOf(home).getNextStartedActivity();
        AccountsListActivity activity = start(AccountsListActivity.class, open);
        drain();

        assertEquals("秘密", activity.titleView.getText().toString());
        assertEquals("共2篇", activity.descView.getText().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // Newest first: p2 with updateTs 2000 sits above p1 with 1000.
        assertEquals("第二篇", row(activity, 0, R.id.name));
        assertEquals("第一篇", row(activity, 1, R.id.name));

        // Row 1 is p1; tapping it opens the preview with the page serialized to JSON under
        // extra_accounts_data.
        click(activity.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelvevia.sz.ui.activity.PreviewActivity", preview.getComponent().getClassName());
        assertEquals("p1", GsonUtils.fromJson(preview.getStringExtra("extra_accounts_data"), AccountsTable.class).getUUID());

        // The write button starts the template screen and also leaves a sticky event carrying this
        // notebook's UUID, which is checked right after.
        click(activity.findViewById(R.id.write));
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(locked.getUUID(), EventBus.getDefault().getStickyEvent(WriteAccountsFromGroupEvent.class).groupUUID);

        click(activity.findViewById(R.id.sync));
        assertEquals("com.pelvevia.sz.ui.activity.SyncDataActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A page saved elsewhere shows up through the event.
        EventBus.getDefault().post(new UpdateAccountsEvent(page("p4", "第三篇", locked, 4000)));
        // Draining lets the activity handle the event; p4 with updateTs 4000 is the newest, so it
        // takes row 0 and the list grows to 3.
        drain();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("第三篇", row(activity, 0, R.id.name));
    }

    @Test
    public void notebookWithoutPagesShowsTheEmptyView() throws Exception {
        // Opens a type 0 notebook directly with its title and UUID extras, skipping home and the
        // password step.
        AccountsGroupTable group = notebook("空的", 0);
        Intent intent = new Intent().putExtra("EXTRA_GROUP_TITLE", group.getTitle()).putExtra("EXTRA_GROUP_UUID", group.getUUID());
        AccountsListActivity activity = start(AccountsListActivity.class, intent);
        drain();

        assertEquals("共0篇", activity.descView.getText().toString());
        // With no pages the list holds a single placeholder child instead of rows.
        assertEquals(1, activity.recyclerView.getChildCount());
        TextView empty = (TextView) activity.recyclerView.getChildAt(0);
        assertEquals("暂无内容", empty.getText().toString());
        // The layout params are cast to GridLayoutManager's, so this check also fails if the list
        // stops using a grid layout.
        assertEquals("the empty view spans the row", 2, ((GridLayoutManager.LayoutParams) empty.getLayoutParams()).getSpanSize());
        // The backing list stays empty; the placeholder comes from the adapter, not from an entry
        // added to accounts.
        assertTrue(activity.accounts.isEmpty());
    }
}
