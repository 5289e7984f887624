/*
 * Edits an existing text sticker. The view starts from the sticker drawable's text, size and
 * colour, and tapping a colour swatch changes the pending colour. Confirm closes the dialog and
 * passes the edit field, the size, the colour and the unchanged font path to the listener. Nothing
 * is written to the sticker here, so the listener has to apply the changes.
 */
package app.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.pelvevia.sz.R;
import com.qixinginc.module.editview.TextDrawable;
import com.qixinginc.module.editview.TextSticker;

/**
 * Edits a text sticker's text, size and colour (its font stays), and hands them to the listener.
 */
public class AddTextDialog extends DialogFragment {
    public final TextSticker textItem;
    /**
     * Must be set before the user can press confirm, because confirm calls it directly.
     */
    public OnTextEditedListener listener;
    /**
     * Pending colour: it starts as the sticker's colour and is replaced on each swatch tap.
     */
    private int color;

    public AddTextDialog(TextSticker textItem) {
        this.textItem = textItem;
    }

    public interface OnTextEditedListener {
        void onTextEdited(EditText editText, int textSize, int color, String fontPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_text, container, false);
        TextDrawable text = textItem.drawable;
        EditText textEdit = view.findViewById(R.id.text_edit);
        SeekBar sizeBar = view.findViewById(R.id.text_size);
        textEdit.setText(text.text);
        sizeBar.setProgress(text.textSize);
        color = text.color;
        ViewGroup colors = view.findViewById(R.id.colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            // A swatch's colour is read from its background, so every child of the colors group
            // needs a ColorDrawable background.
            colors.getChildAt(i).setOnClickListener(v -> color = ((ColorDrawable) v.getBackground()).getColor());
        }
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            // An empty text is not added.
            if (!TextUtils.isEmpty(textEdit.getText())) {
                // The size is clamped to at least 1: a seek bar at 0 gives 1, and a bar at 24
                // gives 24.
                listener.onTextEdited(textEdit, Math.max(1, sizeBar.getProgress()), color, text.fontPath);
            }
        });
        return view;
    }
}
