/*
 * Drives DemoActivity's editor through its buttons and raw touch events and checks the state of
 * its StickerHelper. That state is the item list (background at index 0, then images and texts),
 * the page count, the selected item, each item's transform matrix and the handwriting strokes.
 * Photos reach the editor through the picture selector's static result listener and texts through
 * the addTextDialog fragment. Saving and reading both go through the helper, so a round trip can
 * be compared value by value. The constructor idles the main looper before taking the edit view
 * and helper, so work posted during setup has run first.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.qixinginc.module.editview.ColorBackground;
import com.qixinginc.module.editview.EditView;
import com.qixinginc.module.editview.ImageBackground;
import com.qixinginc.module.editview.ImageSticker;
import com.qixinginc.module.editview.Sticker;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;

/** The demo editor's buttons act on the edit view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoActivityTest {

    /**
     * Field initializers run before the constructor body, so the activity exists by the time the
     * constructor reads its views.
     */
    private final DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
    private final EditView editView;
    private final StickerHelper helper;

    public DemoActivityTest() {
        // Idling first lets work posted during setup run before editView and stickerHelper are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        editView = activity.editView;
        helper = activity.stickerHelper;
    }

    private void tap(int id) {
        click(activity.findViewById(id));
    }

    /** A touch with one or two fingers, at x0, y0 (and x1, y1). */
    private void touch(int action, float... xy) {
        // xy holds x,y pairs, so two values give one pointer and four give two; a trailing odd
        // value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 match the pointer indexes, so an ACTION_POINTER_DOWN carrying
            // index 1 refers to the second finger.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The trailing arguments set no meta state or buttons, a precision of 1 on both axes,
        // device id 0, no edge flags, source 0 and flags 0.
        editView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Returns the nine matrix values: indexes 2 and 5 are the x and y translation, 0 is scale-x
     * and 3 is skew-y.
     */
    private float[] position(Sticker item) {
        float[] values = new float[9];
        item.matrix.getValues(values);
        return values;
    }

    @Test
    public void pagesAreAddedUpToTwentyAndRemovedDownToOne() {
        // A new editor starts with one page and an image background at index 0.
        assertTrue(helper.items.get(0) instanceof ImageBackground);
        // From one page, 19 taps reach the limit of 20; the tap after that only shows the toast.
        for (int i = 1; i < 20; i++) {
            tap(R.id.add_page);
        }
        assertEquals(20, helper.pageCount);
        tap(R.id.add_page);
        assertEquals("最多加20页", latestToast());
        assertEquals(20, helper.pageCount);
        // 18 removals bring 20 pages down to 2, the height the render below checks.
        for (int i = 1; i < 19; i++) {
            tap(R.id.reduce_page);
        }
        assertEquals(2, helper.pageCount);

        // The image set: head on top of the first page, body, foot at the end of the last.
        Bitmap page = helper.render();
        // The rendered bitmap is pageCount times pageHeight tall, here two pages.
        assertEquals(2 * helper.pageHeight, page.getHeight());
        // Pixels just inside the top show the head colour, just below the first page the body
        // colour and near the bottom the foot colour, so the head is drawn once at the start and
        // the foot once at the end.
        assertEquals(Color.rgb(0xE5, 0x73, 0x73), page.getPixel(5, 2));
        assertEquals(Color.rgb(0xFF, 0xF8, 0xE1), page.getPixel(5, helper.pageHeight + 2));
        assertEquals(Color.rgb(0x64, 0xB5, 0xF6), page.getPixel(5, page.getHeight() - 2));

        // From 2 pages the first removal leaves 1, and the second only shows the toast.
        tap(R.id.reduce_page);
        tap(R.id.reduce_page);
        assertEquals("最少保留一页", latestToast());
        assertEquals(1, helper.pageCount);

        // over a colour background as well
        tap(R.id.bg_change);
        tap(R.id.add_page);
        tap(R.id.add_page);
        tap(R.id.reduce_page);
        assertEquals(2, helper.pageCount);
    }

    /** The picker gives a content Uri on Android 10 and later; one that can't be read adds nothing. */
    @Test
    public void aPhotoGivenAsAContentUriIsAdded() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0007.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // An entry is inserted into Robolectric's MediaStore and the green PNG is written through
        // the resolver, so the path given to the editor is a content Uri string, not a file path.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap green = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // The second path appends 99 to the Uri, giving one with no entry; both go through the
        // same add-image flow.
        for (String path : new String[]{uri.toString(), uri + "99"}) {
            tap(R.id.add_image);
            media.setPath(path);
            PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
            drain();
        }
        // Only the readable Uri adds a sticker: the background plus one image makes two items.
        assertEquals(2, helper.items.size());
        assertEquals(Color.GREEN, ((ImageSticker) helper.items.get(1)).bitmap.getPixel(5, 5));
    }

    @Test
    public void aPageIsEditedSavedAndReadBack() throws Exception {
        // an image from the gallery
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // The 40 by 20 green bitmap is saved as the gallery's file.
        ImageUtils.save(green, photo, Bitmap.CompressFormat.PNG);
        tap(R.id.add_image);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        drain();
        assertTrue(helper.items.get(1) instanceof ImageSticker);
        assertTrue("the gallery keeps its photo", photo.exists());

        // a text through the dialog, in red at size 30
        tap(R.id.add_text);
        // The text dialog is found by its fragment tag, so this lookup depends on the tag staying
        // addTextDialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.text_edit)).setText("hello");
        ((SeekBar) view.findViewById(R.id.text_size)).setProgress(30);
        ((android.view.ViewGroup) view.findViewById(R.id.colors)).getChildAt(1).performClick();
        // Colour child 1 gives 0xFFE53935 and the seek bar gives size 30; both are checked again
        // after the save and read.
        view.findViewById(R.id.confirm).performClick();
        // Idling lets the confirm click's work run, adding the text sticker and selecting it.
        shadowOf(Looper.getMainLooper()).idle();
        TextSticker text = (TextSticker) helper.items.get(2);
        assertEquals("hello", text.drawable.text);
        assertEquals(0xFFE53935, text.drawable.color);
        assertSame(text, helper.selectedItem);

        // drag the text by 50, 30, then spread two fingers to twice their distance at 90 degrees
        float x = editView.getWidth() / 2f;
        // The drag starts at the centre of the edit view; every later touch is an offset from this
        // point.
        float y = editView.getHeight() / 2f;
        float[] before = position(text);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 50, y + 30);
        touch(MotionEvent.ACTION_UP, x + 50, y + 30);
        float[] moved = position(text);
        // A one-finger drag of (50, 30) adds exactly that to the two translation terms.
        assertEquals(before[2] + 50, moved[2], 0.01f);
        assertEquals(before[5] + 30, moved[5], 0.01f);
        touch(MotionEvent.ACTION_DOWN, x + 50, y + 30);
        // The second finger goes down 10 px right of the first; the action carries pointer index 1
        // in its high bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 50, y + 30, x + 60, y + 30);
        // The second finger moves to 20 px straight below the first, so the distance doubles from
        // 10 to 20 and the angle turns from 0 to 90 degrees.
        touch(MotionEvent.ACTION_MOVE, x + 50, y + 30, x + 50, y + 50);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 50, y + 30, x + 50, y + 50);
        touch(MotionEvent.ACTION_UP, x + 50, y + 30);
        float[] turned = position(text);
        // After a 90 degree turn at twice the scale, scale-x becomes 0 and skew-y becomes twice
        // the old scale-x, since cos 90 is 0 and sin 90 is 1.
        assertEquals(0, turned[0], 0.01f);
        assertEquals(2 * moved[0], turned[3], 0.01f);

        // handwriting: a stroke, undone and redone; stopped, a touch selects again
        tap(R.id.start_handwriting);
        // While handwriting is on, a drag draws a stroke instead of moving an item.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 10);
        touch(MotionEvent.ACTION_UP, 60, 10);
        assertEquals(1, helper.extra.strokes.size());
        tap(R.id.undo);
        assertEquals(0, helper.extra.strokes.size());
        tap(R.id.redo);
        assertEquals(1, helper.extra.strokes.size());
        tap(R.id.stop_handwriting);
        // After handwriting stops, a tap where the text was moved to selects it again.
        touch(MotionEvent.ACTION_DOWN, x + 50, y + 30);
        touch(MotionEvent.ACTION_UP, x + 50, y + 30);
        assertSame(text, helper.selectedItem);

        tap(R.id.save);
        drain();
        assertEquals("保存成功", latestToast());
        // The saved page is taken as the last row of the accounts table.
        String uuid = AccountsTable.queryAccountsLast().getUUID();
        // Saving writes the page data to accounts_data/uuid and places each image under
        // accounts_img/uuid with its own file name.
        assertTrue(new File(activity.getExternalFilesDir("accounts_data"), uuid).exists());
        assertTrue(new File(activity.getExternalFilesDir("accounts_img"), uuid + "/" + new File(((ImageSticker) helper.items.get(1)).path).getName()).exists());

        // Switching to the 0xFFFF9900 colour background and removing the text change the helper,
        // so the read below must restore both from the saved files.
        tap(R.id.bg_change);
        assertEquals(0xFFFF9900, ((ColorBackground) helper.items.get(0)).color);
        helper.items.remove(text);

        tap(R.id.read);
        drain();
        assertTrue(helper.items.get(0) instanceof ImageBackground);
        assertNotNull(((ImageSticker) helper.items.get(1)).bitmap);
        TextSticker read = (TextSticker) helper.items.get(2);
        assertEquals("hello", read.drawable.text);
        assertEquals(30, read.drawable.textSize);
        assertEquals(0xFFE53935, read.drawable.color);
        // Every one of the nine matrix values read back matches the matrix after the pinch to
        // within 0.01.
        float[] readPosition = position(read);
        for (int i = 0; i < 9; i++) {
            assertEquals(turned[i], readPosition[i], 0.01f);
        }
        assertEquals(1, helper.extra.strokes.size());
        // The stroke read back has a points array of length 4, from the drag between (10, 10) and
        // (60, 10).
        assertEquals(4, helper.extra.strokes.get(0).points.length);
    }
}
