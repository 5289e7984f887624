/*
 * Exercises the home screen as the launcher creates it, with each test calling start() to build
 * and set up MainActivity. Preferences are wiped before every test, and close() resets the static
 * VIP flag and destroys the controller, so neither leaks into the next test. The tests check the
 * default notebook seeded on first start, the notebook pager with its trailing add card, the login
 * header and its links, and that a posted UpdateAccountsGroupEvent reloads the pager. Views are
 * reached through the activity's fields and through the pager's first child.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lib.module.smartapp.ui.main.MoreFragment;
import com.lib.module.smartapp.ui.main.SmartUser;
import com.lib.module.smartapp.ui.main.VipFragment;
import com.lib.module.smartapp.ui.main.user.profile.UserInfoFragment;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsGroupEvent;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The home screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept as a field so that close() can destroy the activity the test started; every test must
     * call start() first, since close() uses this field without a check.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void clearPrefs() {
        // Login type and nickname written by one test must not reach another, so the preference
        // store is emptied before each test.
        SPUtils.getInstance().clear(true);
    }

    /** No later test starts past the VIP check. */
    @After
    public void close() {
        // SmartUser.vip is static and outlives the activity, and the header test sets it to true.
        SmartUser.vip = false;
        controller.destroy();
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        drain();
    }

    /** The pager's card at position, laid out and bound. */
    private View card(int position) {
        // The pager's first child is cast to RecyclerView to reach its view holders, so position
        // must already be laid out or the lookup yields null and itemView throws.
        RecyclerView pages = (RecyclerView) activity.accountsPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Each call consumes the next recorded start, so repeated calls walk through the started
        // activities in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheDefaultNotebookTheAddCardAndTheHeader() throws Exception {
        start();

        List<AccountsGroupTable> groups = AccountsGroupTable.queryAllGroup();
        // A first start with an empty store seeds exactly one notebook, with the default title and
        // the fm_3.png cover.
        assertEquals(1, groups.size());
        assertEquals("我的手帐本", groups.get(0).getTitle());
        assertEquals("fm_3.png", groups.get(0).getCoverData().getFileName());
        // The count of 2 is that one notebook plus the add card at position 1, which shows tv_add
        // and hides the name.
        assertEquals(2, activity.accountsAdapter.getItemCount());
        assertEquals("我的手帐本", text(card(0), R.id.accounts_name));
        assertEquals("共0篇", text(card(0), R.id.accounts_count));
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.GONE, card(1).findViewById(R.id.accounts_name).getVisibility());
        // With preferences cleared and vip false, the header shows the logged-out name and the
        // ordinary-user label.
        assertEquals("未登录", text(activity.getWindow().getDecorView(), R.id.user_name));
        assertEquals("普通用户", text(activity.getWindow().getDecorView(), R.id.user_vip));

        // The slogan moves on with each tap and comes round again after the last one.
        String first = activity.tipsView.getText().toString();
        click(activity.findViewById(R.id.main_bottom_layout));
        assertNotEquals(first, activity.tipsView.getText().toString());
        // The first tap plus these slogans.length - 1 taps make a full cycle; with 4 slogans the
        // index goes 0 to 1, 2, 3 and back to 0, so the text matches the first one again.
        for (int i = 1; i < activity.slogans.length; i++) {
            click(activity.findViewById(R.id.main_bottom_layout));
        }
        assertEquals(first, activity.tipsView.getText().toString());
    }

    @Test
    public void headerShowsTheLoginNameAndVipAndItsLinksOpenTheirPages() throws Exception {
        // Login type 1 with a nickname, and the VIP flag, are set before start() so that they are
        // present when the activity is created.
        SPUtils.getInstance().put("key_login_type", 1);
        SPUtils.getInstance().put("key_wechat_nickname", "小林");
        SmartUser.vip = true;
        start();
        assertEquals("小林", activity.userNameView.getText().toString());
        assertEquals("超级会员", activity.vipView.getText().toString());

        // The two arrays are parallel, so each header id must launch SmartFragmentActivity with
        // the matching fragment class in extra_fragment_class_name; the avatar and the name both
        // lead to the user info page.
        int[] ids = {R.id.head_img_iv, R.id.user_name, R.id.user_vip, R.id.more};
        Class<?>[] fragments = {UserInfoFragment.class, UserInfoFragment.class, VipFragment.class, MoreFragment.class};
        for (int i = 0; i < ids.length; i++) {
            click(activity.findViewById(ids[i]));
            Intent intent = nextStarted();
            assertEquals(SmartFragmentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(fragments[i].getName(), intent.getStringExtra("extra_fragment_class_name"));
        }

        click(activity.findViewById(R.id.write));
        Intent write = nextStarted();
        assertEquals(TemplateActivity.class.getName(), write.getComponent().getClassName());
    }

    @Test
    public void cardsOpenTheNotebookTheNewNotebookScreenAndReloadOnEvents() throws Exception {
        start();
        // Read after start(), so this is the seeded default notebook.
        AccountsGroupTable first = AccountsGroupTable.queryAllGroup().get(0);

        click(card(0));
        Intent list = nextStarted();
        assertEquals(AccountsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(first.getUUID(), list.getStringExtra("EXTRA_GROUP_UUID"));
        assertEquals("我的手帐本", list.getStringExtra("EXTRA_GROUP_TITLE"));

        click(card(1));
        Intent add = nextStarted();
        assertEquals(UpdateAccountsGroupActivity.class.getName(), add.getComponent().getClassName());
        // The add card opens the notebook screen in mode 1, while the settings icon below opens it
        // in mode 2, which separates creating from editing.
        assertEquals(1, add.getIntExtra("EXTRA_MODE", 0));

        click(card(0).findViewById(R.id.accounts_setting));
        Intent edit = nextStarted();
        assertEquals(2, edit.getIntExtra("EXTRA_MODE", 0));
        // The notebooks but not the add card: one, so it may not be deleted.
        assertEquals(1, edit.getIntExtra("EXTRA_GROUP_COUNT", -1));

        // A notebook created elsewhere shows up, locked, and the pager turns to it.
        AccountsGroupTable locked = AccountsGroupTable.initAccountsGroup();
        locked.setTitle("秘密");
        locked.setType(1);
        locked.setCoverStr(first.getCoverStr());
        // Type 1 is the value this test expects to show the lock icon, and the cover string is
        // copied from the default notebook.
        locked.saveAccountsGroup();
        // Saving only changes the store; the posted event makes the screen reload, after which
        // there are three items, the new notebook is at position 1 with its lock, and the pager
        // has turned to it.
        EventBus.getDefault().post(new UpdateAccountsGroupEvent(1));
        drain();
        assertEquals(3, activity.accountsAdapter.getItemCount());
        assertEquals(1, activity.accountsPager.getCurrentItem());
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, card(0).findViewById(R.id.iv_lock).getVisibility());

        // Back closes home, as neither the rate prompt nor the exit ad shows.
        activity.onBackPressed();
        // A single back press finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
