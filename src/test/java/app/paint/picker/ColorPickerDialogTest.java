package app.paint.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.BgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour sheet: a touch on the strip picks a colour, the handle drags, hiding is reported. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0);
    }

    @Test
    public void pickDragAndHide() {
        BgActivity activity = Robolectric.buildActivity(BgActivity.class).setup().get();
        String[] picked = {null};
        int[] color = {0};
        boolean[] hidden = {false};
        ColorPickerDialog dialog = new ColorPickerDialog(activity, "text", (tag, c) -> {
            picked[0] = tag;
            color[0] = c;
        });
        dialog.dismissListener = () -> hidden[0] = true;
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View strip = dialog.findViewById(R.id.color_picker);
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, strip.getWidth() / 2f));
        assertEquals("text", picked[0]);
        assertEquals(Color.CYAN, color[0]);

        BottomSheetBehavior behavior = dialog.getBehavior();
        View handle = dialog.findViewById(R.id.handle);
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        assertTrue(behavior.isDraggable());
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
        assertFalse(behavior.isDraggable());

        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hidden[0]);
    }
}
