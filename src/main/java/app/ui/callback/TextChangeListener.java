/*
 * Receives AddTextDialog's result for a text sticker in EditAccountsActivity. It rebuilds the
 * sticker's drawable through TextDrawable.create and updateText, adds and activates the sticker at
 * scale 1 when it is not yet in the helper's items, then redraws the edit view.
 */
package app.ui.callback;

import android.widget.EditText;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextDrawable;
import com.qixinginc.module.editview.TextSticker;

import app.ui.dialog.AddTextDialog;

/**
 * Applies the dialog's edited text, size, color and font to a text box; a new one is then put on
 * the page and selected.
 */
public final class TextChangeListener implements AddTextDialog.OnTextEditedListener {
    public final EditAccountsLayerListener listener;
    public final TextSticker textBox;

    public TextChangeListener(EditAccountsLayerListener listener, TextSticker textBox) {
        this.listener = listener;
        this.textBox = textBox;
    }

    @Override
    public final void onTextEdited(EditText editText, int textSize, int color, String fontPath) {
        EditAccountsLayerListener listener = this.listener;
        TextSticker textBox = this.textBox;
        EditAccountsActivity activity = listener.activity;
        StickerHelper stickerHelper = activity.stickerHelper;
        stickerHelper.updateText(textBox, TextDrawable.create(editText, textSize, color, fontPath));
        // The contains check tells a new sticker from an existing one, so editing never adds a
        // second copy.
        if (!stickerHelper.items.contains(textBox)) {
            stickerHelper.activate(stickerHelper.createItem(textBox, activity.editView, 1f));
        }
        // The view is redrawn whether the sticker was new or already placed.
        activity.editView.invalidate();
    }
}
