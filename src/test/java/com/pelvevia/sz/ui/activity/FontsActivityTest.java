/*
 * Drives the font picker under Robolectric and checks the result it hands back. Tapping the first
 * list row must finish with RESULT_OK and an EXTRA_FONT_PATH that names a non-empty file, while
 * the reset button must return an empty path and close the screen. Each test builds a fresh
 * activity in setUp and calls drain before touching its views.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevia.sz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The font picker returns the chosen font's file, or an empty path to reset. */
@RunWith(RobolectricTestRunner.class)
public class FontsActivityTest {

    private FontsActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FontsActivity.class).setup().get();
        drain();
    }

    @Test
    public void aFontReturnsItsFile() throws Exception {
        RecyclerView list = activity.findViewById(R.id.fonts_list);
        // Idling the main looper lets the list lay out and bind its rows, because a row that is
        // not laid out has no view holder and the click would get null.
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        drain();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File font = new File(shadowOf(activity).getResultIntent().getStringExtra("EXTRA_FONT_PATH"));
        assertEquals("tietie_font_1.ttf", font.getName());
        // A non-zero length shows the font file really exists on disk with content, not just that
        // its name is right.
        assertTrue(font.length() > 0);
    }

    @Test
    public void resetReturnsAnEmptyPath() {
        click(activity.findViewById(R.id.reset));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_FONT_PATH"));
        assertTrue(activity.isFinishing());
    }
}
