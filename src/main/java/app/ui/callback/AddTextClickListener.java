/*
 * On tap, hands a fresh, empty TextSticker to the editor's text dialog. Because it is not yet
 * among the helper's items, AddTextResultListener adds it to the page.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;
import com.qixinginc.module.editview.TextSticker;

/**
 * Asks for a new text through the editor's text listener.
 */
public class AddTextClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public AddTextClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerHelper.listener.showAddTextDialog(new TextSticker(activity.context));
    }
}
