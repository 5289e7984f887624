/*
 * Checks that BgActivity, started with no extras, lists two backgrounds and, on a tap, finishes
 * with RESULT_OK and an Intent naming the head, second head, foot and repeat images of the picked
 * one. setUp builds a new activity for each test and drains pending work, so the list is filled
 * before any assertion.
 */
package com.pelvevia.sz.ui.activity;

import static com.pelvevia.sz.TestUtils.click;
import static com.pelvevia.sz.TestUtils.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The background picker returns the chosen background's part names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgActivityTest {

    private BgActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(BgActivity.class).setup().get();
        drain();
    }

    private Intent pick(int position) {
        // Idling the main looper lets the RecyclerView lay out, so the holder at position exists
        // when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.recyclerView.findViewHolderForAdapterPosition(position).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The result Intent is returned only after the result code and finishing state have been
        // checked.
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void aFreeBackgroundReturnsItsParts() {
        assertEquals(2, activity.bgList.size());
        assertTrue(activity.localFiles.get(0).isFile());

        Intent result = pick(0);

        assertEquals("bg/bg_1_head.png", result.getStringExtra("EXTRA_BG_HEAD_NAME"));
        // A background with no second head yields an empty string here, not a missing extra.
        assertEquals("", result.getStringExtra("EXTRA_BG_HEAD2_NAME"));
        assertEquals("bg/bg_1_foot.png", result.getStringExtra("EXTRA_BG_FOOT_NAME"));
        assertEquals("bg/bg_1_repeat.png", result.getStringExtra("EXTRA_BG_REPEAT_NAME"));
    }

    @Test
    public void aPaidBackgroundIsReturnedAfterTheRewardAd() {
        assertTrue(!activity.bgList.get(1).isFree());

        assertEquals("bg/bg_2_repeat.png", pick(1).getStringExtra("EXTRA_BG_REPEAT_NAME"));
    }
}
