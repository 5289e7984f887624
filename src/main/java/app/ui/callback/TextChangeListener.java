package app.ui.callback;

import android.widget.EditText;

import app.ui.dialog.AddTextDialog;
import module.editor.style.text.TextStyles;
import module.editor.text.TextBox;

/**
 * Applies the dialog's edited text, size, color and font to an existing text box.
 */
public final class TextChangeListener implements AddTextDialog.OnTextEditedListener {
    public final EditAccountsLayerListener listener;
    public final TextBox textBox;

    public TextChangeListener(EditAccountsLayerListener listener, TextBox textBox) {
        this.listener = listener;
        this.textBox = textBox;
    }

    @Override
    public final void onTextEdited(EditText editText, int textSize, int color, String fontPath) {
        EditAccountsLayerListener listener = this.listener;
        TextBox textBox = this.textBox;
        // The whole style is rebuilt from the dialog values. A redraw follows so the change shows.
        listener.activity.stickerHelper.updateText(textBox, TextStyles.create(editText, textSize, color, fontPath));
        listener.activity.editView.invalidate();
    }
}
