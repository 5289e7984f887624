/*
 * Applies the dialog's text, size, colour and font to a sticker. The same listener serves both
 * editing an existing text and creating a new one.
 */
package app.ui.callback;

import android.widget.EditText;

import com.pelvevia.sz.ui.activity.DemoActivity;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextDrawable;
import com.qixinginc.module.editview.TextSticker;

import app.ui.dialog.AddTextDialog;

/**
 * Gives the text the dialog's values; a new text is then put on the page and selected.
 */
public class AddTextResultListener implements AddTextDialog.OnTextEditedListener {
    public final AddTextListener listener;
    public final TextSticker textItem;

    public AddTextResultListener(AddTextListener listener, TextSticker textItem) {
        this.listener = listener;
        this.textItem = textItem;
    }

    @Override
    public void onTextEdited(EditText editText, int textSize, int color, String fontPath) {
        DemoActivity activity = listener.activity;
        StickerHelper stickerHelper = activity.stickerHelper;
        // The drawable is rebuilt from the dialog's values every time, replacing the sticker's
        // previous look.
        stickerHelper.updateText(textItem, TextDrawable.create(editText, textSize, color, fontPath));
        // A sticker already in items is being edited. Only a new one is created at scale 1 and
        // made the active item.
        if (!stickerHelper.items.contains(textItem)) {
            stickerHelper.activate(stickerHelper.createItem(textItem, activity.editView, 1f));
        }
        // Redraws the edit view so the change shows even when no item was added.
        activity.editView.invalidate();
    }
}
