/*
 * Exercises CropActivity with a 100 by 100 red PNG written to the cache and passed as
 * EXTRA_SELECT_LOCAL_IMG_PATH. A test taps an option in the list (frames by default, shapes after
 * the shape button), presses finish and waits for the activity to end. The path in
 * EXTRA_CROP_LOCAL_IMG_PATH is then decoded and sampled pixel by pixel. Option 0 and the back key
 * both return the original path, while finishing with nothing chosen shows a toast and keeps the
 * screen open.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static com.pelvevia.sz.TestUtils.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.blankj.utilcode.util.ImageUtils;
import com.pelvevia.sz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The editor sends a photo; the chosen frame or shape comes back as a new picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    private File photo;
    private CropActivity activity;

    @Before
    public void setUp() throws Exception {
        // Written under the application cache, so the second activity in the last test can read
        // the same file.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ImageUtils.save(red, photo, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", photo.getAbsolutePath());
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        drain();
    }

    private void pick(int position) {
        // Idling lets the list lay out, so the holder at position exists before the click.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    private String finishAndWait() throws InterruptedException {
        click(activity.findViewById(R.id.finish));
        // The result comes back later, so the loop sleeps 50 ms and idles the main looper on each
        // pass, for up to 200 passes (about ten seconds); after that the result assertions fail
        // instead of the test hanging.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH");
    }

    @Test
    public void aFramePutsThePhotoInsideIt() throws Exception {
        // Two options are visible in the frame list: option 0 leaves the photo as it is, and
        // option 1 is a frame.
        assertEquals(2, activity.visibleOptions.size());
        pick(1);

        String path = finishAndWait();

        // A new file is written, and the input photo's path is not reused.
        assertNotEquals(photo.getAbsolutePath(), path);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(600, cropped.getWidth());
        assertEquals(800, cropped.getHeight());
        // The framed result is 600 by 800: its centre (300, 400) holds the red photo, and (20, 20)
        // holds the frame colour 0xFF8D6E63.
        assertEquals(Color.RED, cropped.getPixel(300, 400));
        assertEquals(0xFF8D6E63, cropped.getPixel(20, 20));
    }

    @Test
    public void aVipShapeCropsAfterTheRewardAd() throws Exception {
        // The shape button switches the list to shapes; option 1 there is marked VIP.
        click(activity.findViewById(R.id.shape));
        assertTrue(activity.visibleOptions.get(1).isVip());
        pick(1);

        Bitmap cropped = BitmapFactory.decodeFile(finishAndWait());

        assertEquals(600, cropped.getWidth());
        // The shape result is 600 wide with the photo at its centre (300, 300) and a fully
        // transparent corner at (10, 10).
        assertEquals(Color.RED, cropped.getPixel(300, 300));
        assertEquals(0, Color.alpha(cropped.getPixel(10, 10)));
    }

    @Test
    public void noneOrBackReturnsTheOriginalPhoto() throws Exception {
        click(activity.findViewById(R.id.finish));
        // Finishing with no option chosen only shows the toast, and the activity stays open.
        assertEquals("请选择一个相框或者形状", latestToast());
        assertFalse(activity.isFinishing());

        pick(0);
        // Option 0 returns the unchanged input path rather than a new file.
        assertEquals(photo.getAbsolutePath(), finishAndWait());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", photo.getAbsolutePath());
        CropActivity other = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        drain();
        // A second activity with no selection tries the back key; it still sets the original path
        // as its result.
        other.onBackPressed();
        assertEquals(photo.getAbsolutePath(), shadowOf(other).getResultIntent().getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH"));
    }
}
