/*
 * Watches the color dialog's bottom sheet and turns dragging off whenever the sheet settles
 * expanded, collapsed or hidden. As a result, the sheet can be dragged only while
 * SheetTouchListener has turned dragging on. When the sheet is hidden, the dialog's dismiss
 * listener is also passed to AppUtils.invokeSafely.
 */
package app.paint.picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.blankj.utilcode.util.LogUtils;

import app.util.AppUtils;

public class ColorSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ColorPickerDialog colorDialog;
    public final BottomSheetBehavior behavior;

    public ColorSheetCallback(ColorPickerDialog colorDialog, BottomSheetBehavior behavior) {
        this.colorDialog = colorDialog;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        LogUtils.d("color_dialog", "onStateChanged:" + newState);
        // Other states, such as dragging and settling, match no case and keep the current
        // draggable setting.
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_COLLAPSED:
                behavior.setDraggable(false);
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                behavior.setDraggable(false);
                AppUtils.invokeSafely(colorDialog.dismissListener);
                break;
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
