/*
 * Builds a 100 by 80 solid red page, stores its content and its database row, and opens
 * PreviewActivity with the page passed as JSON in extra_accounts_data. JUnit creates a new
 * instance for each test, so the field initializers and the constructor rebuild both notebooks,
 * the page and the activity every time. The tests check that the preview draws the page, that the
 * move dialog reassigns its notebook, that delete asks first and then removes the row and the
 * files, and that share and save export a PNG of the page's size. stored() reads the row back from
 * the database.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.pelvevia.sz.database.greenDao.db.GreenDaoManager;
import com.qixinginc.module.editview.ColorBackground;
import com.qixinginc.module.editview.StickerHelper;

import org.junit.Test;

import app.ui.dialog.MoveAccountsDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.UUID;

/** The preview of a saved page, and what its buttons do to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    /**
     * Field initializers run before the constructor body, so both notebooks exist before the page
     * points at home and before the activity is built.
     */
    private final AccountsGroupTable home = group("家");
    private final AccountsGroupTable travel = group("旅行");
    private final AccountsTable page = new AccountsTable();
    private final PreviewActivity activity;

    public PreviewActivityTest() throws Exception {
        // a red page, 100 x 80, saved as the editor saves it
        StickerHelper helper = new StickerHelper();
        helper.width = 100;
        helper.pageHeight = 80;
        ColorBackground red = new ColorBackground(Color.RED);
        // The bounds match the helper's width and page height, so the whole 100 by 80 page is red.
        red.setBounds(0, 0, 100, 80);
        helper.items.add(red);
        page.setUUID(UUID.randomUUID().toString());
        page.setGroupUUID(home.getUUID());
        page.setTitle("红");
        // The page content is saved under the page UUID set above, and saveAccounts then stores
        // the row with the same UUID.
        helper.save(RuntimeEnvironment.getApplication(), page.getUUID());
        page.saveAccounts();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("extra_accounts_data", GsonUtils.toJson(page));
        activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
    }

    private static AccountsGroupTable group(String title) {
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        group.setTitle(title);
        // Every notebook gets the same cover JSON, which names fm_1.png.
        group.setCoverStr("{\"isLocal\":false,\"cover\":{\"file\":\"fm_1.png\"}}");
        group.saveAccountsGroup();
        return group;
    }

    private AccountsTable stored() {
        // Clearing the DAO session drops cached entities, so the query returns the row as it is
        // now stored; unique() returns null once the row has been deleted.
        GreenDaoManager.getInstance().getDaoSession().clear();
        return AccountsTable.dao().queryBuilder().where(AccountsTableDao.Properties.UUID.eq(page.getUUID())).unique();
    }

    @Test
    public void thePreviewDrawsTheSavedPage() {
        Bitmap shown = Bitmap.createBitmap(activity.editView.getWidth(), activity.editView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.editView.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, 10));
        assertEquals("红", activity.titleView.getText().toString());
    }

    @Test
    public void thePageMovesToTheNotebookPicked() throws Exception {
        click(activity.findViewById(R.id.ll_move));
        drain();
        MoveAccountsDialog dialog = (MoveAccountsDialog) ShadowDialog.getLatestDialog();
        // The dialog opens with the page's current notebook, home, already selected.
        assertEquals(page.getGroupUUID(), dialog.adapter.selected.getUUID());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The travel row's position is taken from the activity's own notebook list, on the
        // expectation that the dialog lists the notebooks in that order.
        int travelRow = activity.accountsGroups.stream().map(AccountsGroupTable::getUUID).toList().indexOf(travel.getUUID());
        click(list.findViewHolderForAdapterPosition(travelRow).itemView);
        click(dialog.findViewById(R.id.confirm));
        drain();
        assertEquals(travel.getUUID(), stored().getGroupUUID());
    }

    @Test
    public void deleteAsksFirstThenRemovesThePageAndItsFiles() throws Exception {
        click(activity.findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, and the row is still stored afterwards.
        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
        assertTrue(stored() != null);
        File picture = new AccountsInfo(page).getPreview();
        // The preview picture is written only now, so the delete that follows can be seen removing
        // it along with the page data.
        FileIOUtils.writeFileFromString(picture, "picture");

        click(activity.findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        drain();
        assertNull(stored());
        // The page's data file, named by its UUID under accounts_data, must be gone as well.
        assertFalse(new File(activity.getExternalFilesDir("accounts_data"), page.getUUID()).exists());
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveAsPictureAndShareGiveThePageAsPng() throws Exception {
        click(activity.findViewById(R.id.share));
        drain();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Decoding the shared image and reading its width of 100 shows it was rendered at the
        // page's width.
        assertEquals(100, BitmapFactory.decodeFile(activity.imageFile.getAbsolutePath()).getWidth());

        click(activity.findViewById(R.id.save));
        // The save button shows a dialog fragment tagged savePictureDialog, and its confirm button
        // writes the PNG.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("savePictureDialog");
        dialog.requireView().findViewById(R.id.confirm).performClick();
        drain();
        // The PNG is named by the page UUID in the app's Pictures directory; its 100 by 80 size
        // and red pixel at (50, 40) match the saved page.
        Bitmap png = BitmapFactory.decodeFile(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), page.getUUID() + ".png").getAbsolutePath());
        assertEquals(100, png.getWidth());
        assertEquals(80, png.getHeight());
        assertEquals(Color.RED, png.getPixel(50, 40));
    }
}
