package app.ui.callback;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

/**
 * Holds the editor for the listeners that redraw it when a text layer changes.
 */
public abstract class TextLayerHolder {
    public final EditAccountsActivity activity;

    public TextLayerHolder(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
