package app.paint.picker;

import com.pelvevia.sz.ui.widget.ColorPickerView;

import app.text.format.concat.StringUtils;
import app.common.tools.helper.Logger;

/**
 * Forwards each colour change from the picker view to the dialog's callback, passing the dialog's
 * tag along.
 */
public class ColorChangeListener implements ColorPickerView.OnColorChangedListener {

    public final ColorPickerDialog dialog;

    public ColorChangeListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        Logger.debug("color_dialog", StringUtils.concat("color:", color));
        // The callback is optional. Without one, a colour change is only logged.
        if (dialog.callback != null) {
            dialog.callback.onColorSelected(dialog.tag, color);
        }
    }
}
