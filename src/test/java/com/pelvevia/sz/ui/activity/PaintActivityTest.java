/*
 * Opens the paint picker with a given EXTRA_PAINT_TYPE and picks rows from its tape and
 * straight-line pages. start builds the activity from an intent, row finds the wanted page among
 * the fragment manager's fragments, and pick clicks a row and returns the result intent. Every
 * pick must finish the screen with RESULT_OK, an EXTRA_PAINT_TYPE naming the page the row came
 * from and EXTRA_PAINT_DATA holding the item as JSON. The tests run in native graphics mode.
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
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.TapesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.paint.picker.StraightLineFragment;
import app.paint.picker.TapesFragment;

/** The paint picker returns a tape or a straight line as EXTRA_PAINT_TYPE / _DATA. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

    private PaintActivity start(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("EXTRA_PAINT_TYPE", type);
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
        drain();
        return activity;
    }

    /** The row at position of the page's list. */
    private View row(PaintActivity activity, Class<? extends Fragment> page, int position) {
        // Idling first lets the pages attach and lay out their lists; row returns null when no
        // attached fragment is an instance of page, and the click in pick would then get null.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // Both pages use the id recycler_view, so the search runs inside the matching
                // fragment's view rather than the activity's, where the first match could belong
                // to the other page.
                RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        return null;
    }

    private Intent pick(PaintActivity activity, Class<? extends Fragment> page, int position) {
        click(row(activity, page, position));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void aTapeIsReturnedAsJson() throws Exception {
        PaintActivity activity = start("EXTRA_PAINT_TYPE_LINE");
        // Opened with the LINE type, the picker holds two pages, tapes and straight lines, with
        // the line tab selected.
        assertEquals(2, activity.paintAdapter.getItemCount());
        assertTrue(activity.lineTab.isSelected());

        Intent result = pick(activity, TapesFragment.class, 0);

        // A row picked on the tape page reports the TAPES type even though the screen opened with
        // LINE.
        assertEquals("EXTRA_PAINT_TYPE_TAPES", result.getStringExtra("EXTRA_PAINT_TYPE"));
        TapesInfo tape = GsonUtils.fromJson(result.getStringExtra("EXTRA_PAINT_DATA"), TapesInfo.class);
        assertEquals("paint/tape_1.png", tape.getPreview());
    }

    @Test
    public void aPaidTapeIsReturnedAfterTheRewardAd() throws Exception {
        PaintActivity activity = start("EXTRA_PAINT_TYPE_TAPES");
        // Opened with TAPES, the picker has a single page, the tape list, and row 1 is the paid
        // tape.
        assertEquals(1, activity.paintAdapter.getItemCount());

        Intent result = pick(activity, TapesFragment.class, 1);

        // Only the preview path is checked here, as a substring of the JSON rather than by parsing
        // it.
        assertTrue(result.getStringExtra("EXTRA_PAINT_DATA").contains("paint/tape_2.png"));
    }

    @Test
    public void theStraightTabReturnsALine() throws Exception {
        PaintActivity activity = start("EXTRA_PAINT_TYPE_STRAIGHT_LINE");
        click(activity.straightTab);
        // The straight-line page sits at pager index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.straightTab.isSelected());
        // lines are free: no VIP badge
        assertEquals(View.GONE, row(activity, StraightLineFragment.class, 0).findViewById(R.id.vip).getVisibility());

        Intent result = pick(activity, StraightLineFragment.class, 0);

        assertEquals("EXTRA_PAINT_TYPE_STRAIGHT_LINE", result.getStringExtra("EXTRA_PAINT_TYPE"));
        assertTrue(result.getStringExtra("EXTRA_PAINT_DATA").contains("paint/line_1.png"));
    }

    @Test
    public void noTypeClosesTheScreen() throws Exception {
        // An empty type finishes the screen at once with RESULT_CANCELED.
        PaintActivity activity = start("");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
