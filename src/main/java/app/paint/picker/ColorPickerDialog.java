package app.paint.picker;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.widget.ColorPickerView;

/**
 * A bottom sheet with a colour picker. Each picked colour goes to the callback with the tag; the
 * sheet drags only while its handle is held, and dismissListener hears it hidden.
 */
public class ColorPickerDialog extends BottomSheetDialog {
    public final String tag;
    public final Callback callback;
    public Runnable dismissListener;

    public ColorPickerDialog(Context context, String tag, Callback callback) {
        super(context);
        this.tag = tag;
        this.callback = callback;
        setContentView(R.layout.dialog_color_picker);
        ColorPickerView pickerView = findViewById(R.id.color_picker);
        pickerView.setOnColorChangedListener(new ColorChangeListener(this));
        BottomSheetBehavior behavior = getBehavior();
        behavior.setDraggable(false);
        behavior.addBottomSheetCallback(new ColorSheetCallback(this, behavior));
        findViewById(R.id.handle).setOnTouchListener(new SheetTouchListener(this, behavior));
    }

    public interface Callback {
        void onColorSelected(String tag, int color);
    }
}
