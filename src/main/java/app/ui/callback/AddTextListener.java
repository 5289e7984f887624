/*
 * Connects the sticker editor's text events in DemoActivity to AddTextDialog. Selecting an item
 * does nothing, and a request to add text opens the dialog for that sticker with an
 * AddTextResultListener to take the result.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.DemoActivity;

import app.ui.dialog.AddTextDialog;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextSticker;

public class AddTextListener implements StickerHelper.OnItemEditListener {
    public final DemoActivity activity;

    public AddTextListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TextSticker item) {

    }

    @Override
    public void showAddTextDialog(TextSticker textItem) {
        AddTextDialog dialog = new AddTextDialog(textItem);
        // The result listener gets this object and the same sticker, so the edit lands on the item
        // that asked for it.
        dialog.listener = new AddTextResultListener(this, textItem);
        dialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }
}
