/*
 * Runs EditAccountsActivity in its modes and checks what reaches storage, the event bus and the
 * next screen. The first test registers the test class as an EventBus subscriber to catch the
 * UpdateAccountsEvent posted on save, and a sticky WriteAccountsFromGroupEvent gives the new page
 * its notebook. Picker screens are never run: their results are fed back with
 * ShadowActivity.receiveResult, and the photo picker's through its static listener. The helpers
 * open, photo, typeText and savedPage are static and package-private.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.data.events.WriteAccountsFromGroupEvent;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.database.greenDao.db.AccountsTableDao;
import com.qixinginc.module.editview.ImageBackground;
import com.qixinginc.module.editview.ImageSticker;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextSticker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A page written, edited and copied in the editor, and each picker's result applied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAccountsActivityTest {

    /**
     * Events received while this test is registered, in arrival order.
     */
    public final List<UpdateAccountsEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(UpdateAccountsEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // Removes this subscriber and the sticky notebook event so neither carries over into the
        // next test.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(WriteAccountsFromGroupEvent.class);
    }

    /**
     * Builds and resumes the activity, then idles the main looper and drains background work, so
     * the page is loaded before it is returned.
     */
    static EditAccountsActivity open(Intent intent) throws InterruptedException {
        EditAccountsActivity activity = Robolectric.buildActivity(EditAccountsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        return activity;
    }

    /**
     * Writes a 40 by 20 PNG of one colour under the cache; a name with a folder, such as
     * b/cropped.png, gives a second file with the same name.
     */
    static File photo(String name, int color) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        return file;
    }

    /**
     * Idles before the lookup because showing a DialogFragment commits a posted fragment
     * transaction; the second idle lets the confirm click's work finish.
     */
    static void typeText(EditAccountsActivity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.text_edit)).setText(text);
        view.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker a tap started, answered as the picker answers. */
    private static void answer(EditAccountsActivity activity, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        // Replays the Intent the activity last started with RESULT_OK and result, reaching its
        // result handling as a real picker would.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private static AccountsTable stored(String uuid) {
        // unique() returns the single row for uuid, or null when none exists.
        return AccountsTable.dao().queryBuilder().where(AccountsTableDao.Properties.UUID.eq(uuid)).unique();
    }

    @Test
    public void aNewPageWithTextAndACroppedPhotoIsSavedIntoTheNotebookAndPreviewed() throws Exception {
        EventBus.getDefault().register(this);
        AccountsGroupTable group = AccountsGroupTable.initAccountsGroup();
        group.saveAccountsGroup();
        // Posted sticky before the activity opens so the editor finds the notebook UUID when it
        // starts; extra_mode 0 is a new page.
        EventBus.getDefault().postSticky(new WriteAccountsFromGroupEvent(group.getUUID()));
        EditAccountsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), EditAccountsActivity.class).putExtra("extra_mode", 0));
        StickerHelper helper = activity.stickerHelper;

        click(activity.findViewById(R.id.add_text));
        typeText(activity, "今天");
        // Index 0 is the background, so the first text lands at index 1.
        TextSticker text = (TextSticker) helper.items.get(1);
        assertEquals("今天", text.drawable.text);
        assertTrue("the text stands on one line", text.width > text.height);

        // two photos of the same file name
        for (File cropped : new File[]{photo("cropped.png", Color.BLUE), photo("b/cropped.png", Color.RED)}) {
            click(activity.findViewById(R.id.add_image));
            LocalMedia media = new LocalMedia();
            media.setPath(photo("photo.png", Color.GREEN).getAbsolutePath());
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
            drain();
            // Choosing a photo first starts CropActivity for a result; the crop result's path, not
            // the chosen photo's, becomes the sticker.
            Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("EXTRA_CROP_LOCAL_IMG_PATH", cropped.getAbsolutePath()));
            assertEquals(cropped.getAbsolutePath(), ((ImageSticker) helper.items.get(helper.items.size() - 1)).path);
        }

        click(activity.findViewById(R.id.save));
        drain();
        assertEquals("保存成功", latestToast());
        // The saved row comes from the UpdateAccountsEvent, so the event must have been posted
        // during the drain.
        AccountsTable saved = events.get(0).accountsTable;
        assertEquals(group.getUUID(), stored(saved.getUUID()).getGroupUUID());
        assertTrue(new File(activity.getExternalFilesDir("accounts_data"), saved.getUUID()).exists());
        StickerHelper read = new StickerHelper();
        // Reading the page back into a new helper puts the blue and red images at indexes 2 and 3,
        // after the background and the text.
        read.read(activity, saved.getUUID());
        assertEquals(Color.BLUE, ((ImageSticker) read.items.get(2)).bitmap.getPixel(5, 5));
        assertEquals(Color.RED, ((ImageSticker) read.items.get(3)).bitmap.getPixel(5, 5));
        // The preview file written on save decodes, and its corner pixel is white.
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(new AccountsInfo(saved).getPreview().getPath()).getPixel(0, 0));
        // A new page opens its preview, and the editor finishes.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved.getUUID(), GsonUtils.fromJson(preview.getStringExtra("extra_accounts_data"), AccountsTable.class).getUUID());
        assertTrue(activity.isFinishing());
    }

    /** A page with one text, saved as the app saves it. */
    static AccountsTable savedPage(String groupUUID) throws Exception {
        EditAccountsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), EditAccountsActivity.class));
        click(activity.findViewById(R.id.add_text));
        typeText(activity, "旧");
        // This page has no sticky notebook event, so its notebook is set by hand on the activity's
        // row before saving.
        AccountsTable page = activity.accountsTable;
        page.setGroupUUID(groupUUID);
        click(activity.findViewById(R.id.save));
        drain();
        // Consumes the preview Intent so a later step cannot mistake it for one of its own.
        shadowOf(activity).getNextStartedActivity();
        return page;
    }

    @Test
    public void editKeepsThePageAndCopySavesANewOne() throws Exception {
        AccountsTable page = savedPage("g1");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditAccountsActivity.class)
                .putExtra("extra_accounts_data", GsonUtils.toJson(page)).putExtra("extra_mode", 1);
        EditAccountsActivity editor = open(edit);
        TextSticker text = (TextSticker) editor.stickerHelper.items.get(1);
        assertEquals("旧", text.drawable.text);
        // a tap on the text selects it and asks for its new words, which keep its place
        float[] center = {text.width / 2f, text.height / 2f};
        // The text's centre in page coordinates is mapped through its matrix, then scaled by view
        // width over helper width to get the view pixel to touch.
        text.matrix.mapPoints(center);
        float scale = editor.editView.getWidth() / (float) editor.stickerHelper.width;
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP; the tap on the text opens the text dialog
        // again, which typeText answers.
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, center[0] * scale, center[1] * scale, 0));
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, center[0] * scale, center[1] * scale, 0));
        typeText(editor, "新");
        TextSticker edited = (TextSticker) editor.stickerHelper.selectedItem;
        assertEquals("新", edited.drawable.text);
        // The new words keep the old matrix, so the edited text stays where it was.
        assertEquals(text.matrix, edited.matrix);

        click(editor.findViewById(R.id.save));
        drain();
        // Mode 1 saves over the same page: the notebook still holds one row, and no preview is
        // opened.
        assertEquals(1, AccountsTable.dao().queryBuilder().where(AccountsTableDao.Properties.GroupUUID.eq("g1")).count());
        assertTrue(stored(page.getUUID()).getUpdateTs() >= page.getUpdateTs());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.isFinishing());

        // The same Intent with mode 2 copies: the copy gets a new UUID, the notebook holds two
        // rows, and the copy's file carries the edited words.
        EditAccountsActivity copier = open(edit.putExtra("extra_mode", 2));
        click(copier.findViewById(R.id.save));
        drain();
        assertNotEquals(page.getUUID(), copier.accountsTable.getUUID());
        assertEquals(2, AccountsTable.dao().queryBuilder().where(AccountsTableDao.Properties.GroupUUID.eq("g1")).count());
        StickerHelper copy = new StickerHelper();
        copy.read(copier, copier.accountsTable.getUUID());
        assertEquals("新", ((TextSticker) copy.items.get(1)).drawable.text);
    }

    @Test
    public void eachPickersResultGoesOnThePage() throws Exception {
        EditAccountsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), EditAccountsActivity.class));
        StickerHelper helper = activity.stickerHelper;

        click(activity.findViewById(R.id.add_bg));
        answer(activity, new Intent().putExtra("EXTRA_BG_HEAD_NAME", "z1_t.png").putExtra("EXTRA_BG_HEAD2_NAME", "")
                .putExtra("EXTRA_BG_FOOT_NAME", "z1_w.png").putExtra("EXTRA_BG_REPEAT_NAME", "z1_body.png"));
        ImageBackground background = (ImageBackground) helper.items.get(0);
        assertEquals("z1_t.png", background.head);
        // An empty EXTRA_BG_HEAD2_NAME is kept as null on the background, not as an empty name.
        assertNull(background.head2);

        click(activity.findViewById(R.id.add_paint));
        answer(activity, new Intent().putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_TAPES")
                .putExtra("EXTRA_PAINT_DATA", "{\"preview\":\"sticker/other/other01.png\",\"free\":true}"));
        // A tape's preview path is resolved under the external files root.
        assertEquals(new File(activity.getExternalFilesDir(null), "sticker/other/other01.png").getAbsolutePath(), ((ImageSticker) helper.items.get(1)).path);

        click(activity.findViewById(R.id.add_sticker));
        answer(activity, new Intent().putExtra("EXTRA_STICKER_PATH", photo("sticker.png", Color.RED).getAbsolutePath()));
        ImageSticker sticker = (ImageSticker) helper.items.get(2);
        // The new sticker becomes currentLayer, and the seek bar's progress is applied to it as
        // alpha.
        assertSame(sticker, activity.currentLayer);
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(100);
        assertEquals(100, sticker.alpha);
        // a tap beside it leaves no layer for the seek bar
        activity.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(30);
        // The tap at (1, 1) hit nothing, so the seek bar has no layer and setting 30 leaves the
        // alpha at 100.
        assertEquals(100, sticker.alpha);

        // the font goes to the selected text only
        click(activity.findViewById(R.id.add_font));
        // With no text selected, the font button only shows the toast and starts nothing.
        assertEquals("请先选中文字", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.add_text));
        typeText(activity, "字");
        TextSticker text = (TextSticker) helper.items.get(3);
        click(activity.findViewById(R.id.add_font));
        // An empty font path is applied as given, and the text and the activity are left as they
        // were.
        answer(activity, new Intent().putExtra("EXTRA_FONT_PATH", ""));
        assertEquals("", text.drawable.fontPath);
        assertEquals("字", text.drawable.text);
        assertFalse(activity.isFinishing());
    }
}
