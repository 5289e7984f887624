/*
 * Turns dragging of the bottom sheet on only while a finger is down on the view this listener is
 * attached to, and turns it off again on release. It works with ColorSheetCallback, which also
 * turns dragging off once the sheet settles.
 */
package app.paint.picker;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.blankj.utilcode.util.LogUtils;

public class SheetTouchListener implements View.OnTouchListener {

    public final BottomSheetBehavior behavior;

    public SheetTouchListener(ColorPickerDialog colorDialog, BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Events other than down and up, such as moves, change nothing here.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                behavior.setDraggable(true);
                LogUtils.d("color_dialog", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                behavior.setDraggable(false);
                LogUtils.d("color_dialog", "ACTION_UP");
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent handling does not
        // run.
        return true;
    }
}
