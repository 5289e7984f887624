/*
 * Robolectric tests for ConfirmDialog's password modes, driven through its two fields and confirm
 * button. As the tests use them, mode 2 checks the stored password, mode 1 sets one from two
 * matching entries, and mode 3 changes it, given the old one first. Success runs the callback and
 * closes the dialog. Failure shows a toast and keeps the stored password.
 */
package app.ui.dialog;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.pelvevia.sz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The notebook password: a locked notebook opens only with the right one. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Counts how many times the dialog's success callback has run. JUnit makes a new instance per
     * test, so each test starts at zero.
     */
    private final AtomicInteger passed = new AtomicInteger();

    /** utilcode keeps its prefs object from the test before: start from empty prefs. */
    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear(true);
    }

    /**
     * Each call builds a fresh activity and dialog, fills both fields, and taps confirm. The
     * dialog is returned so the caller can check whether it stayed open.
     */
    private ConfirmDialog dialog(int mode, String password, String password2) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, mode, passed::incrementAndGet);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.password2)).setText(password2);
        click(dialog.findViewById(R.id.confirm));
        return dialog;
    }

    @Test
    public void checkPassesOnlyTheStoredPassword() {
        SPUtils.getInstance().put(ConfirmDialog.KEY_PASSWORD, "1234");

        // A wrong password keeps the dialog open and does not run the callback.
        ConfirmDialog wrong = dialog(2, "0000", "");
        assertEquals("密码错误", latestToast());
        assertTrue(wrong.isShowing());
        assertEquals(0, passed.get());

        ConfirmDialog right = dialog(2, "1234", "");
        assertFalse(right.isShowing());
        assertEquals(1, passed.get());
    }

    @Test
    public void setRefusesTwoDifferentEntries() {
        // The two entries differ, so nothing is stored.
        dialog(1, "1234", "4321");

        assertEquals("两次输入的密码不一致", latestToast());
        assertEquals(0, passed.get());
        assertEquals("", SPUtils.getInstance().getString(ConfirmDialog.KEY_PASSWORD, ""));
    }

    @Test
    public void changeNeedsTheOldPassword() {
        SPUtils.getInstance().put(ConfirmDialog.KEY_PASSWORD, "1234");

        // The first field must match the stored password. Here it does not, so the old value
        // stays.
        dialog(3, "0000", "5678");
        assertEquals("1234", SPUtils.getInstance().getString(ConfirmDialog.KEY_PASSWORD));

        dialog(3, "1234", "5678");
        assertEquals("5678", SPUtils.getInstance().getString(ConfirmDialog.KEY_PASSWORD));
        // Only the successful change ran the callback, so the count is 1.
        assertEquals(1, passed.get());
    }
}
