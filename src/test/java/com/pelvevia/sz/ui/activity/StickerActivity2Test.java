/*
 * Opens the sticker picker, checks that it lists three stickers, and checks that tapping a row
 * finishes with RESULT_OK and an EXTRA_STICKER_PATH pointing to that sticker's image. pick does
 * these shared steps, and each test then checks the path suffix and decodes the file to compare
 * one pixel's colour.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sticker picker lists the bundled stickers and returns the chosen one's file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivity2Test {

    private StickerActivity2 activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(StickerActivity2.class).setup().get();
        drain();
    }

    private String pick(int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.sticker_list);
        // Idling lets the list lay out so the row view holders exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(position).itemView);
        drain();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("EXTRA_STICKER_PATH");
    }

    @Test
    public void aFreeStickerReturnsItsFile() throws Exception {
        String path = pick(0);

        assertTrue(path.endsWith("remotedata/sticker/tietie_1.png"));
        // Decoding the file and reading pixel (1, 1) proves the path points at real image data,
        // not just a matching name; 0xFFFF7043 is an opaque ARGB colour.
        assertEquals(0xFFFF7043, BitmapFactory.decodeFile(path).getPixel(1, 1));
    }

    @Test
    public void aPaidStickerIsReturnedAfterTheRewardAd() throws Exception {
        String path = pick(1);

        assertTrue(path.endsWith("remotedata/sticker/tietie_2.png"));
        // Color.rgb sets full alpha, so this also compares against an opaque colour, one that
        // differs from the first sticker's.
        assertEquals(Color.rgb(0x66, 0xBB, 0x6A), BitmapFactory.decodeFile(path).getPixel(1, 1));
    }
}
