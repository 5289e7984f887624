/*
 * Connects a ColorPickerView to its dialog, logging each new color and passing it on together with
 * the dialog's tag.
 */
package app.paint.picker;

import com.pelvevia.sz.ui.widget.ColorPickerView;

import com.blankj.utilcode.util.LogUtils;

public class ColorChangeListener implements ColorPickerView.OnColorChangedListener {

    public final ColorPickerDialog dialog;

    public ColorChangeListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        LogUtils.d("color_dialog", "color:" + color);
        // The callback is optional; when none is set, the color is only logged.
        if (dialog.callback != null) {
            dialog.callback.onColorSelected(dialog.tag, color);
        }
    }
}
