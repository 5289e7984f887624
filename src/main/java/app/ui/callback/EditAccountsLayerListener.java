package app.ui.callback;

import android.util.Log;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import app.ui.dialog.AddTextDialog;

/**
 * Opens the same text dialog for both layer kinds. Only the callback attached to it differs.
 */
public class EditAccountsLayerListener implements d.j.a.b.h_2.a {
    public final EditAccountsActivity activity;

    @Override
    public void a(d.j.a.b.s.b_2 mutableTextLayer) {

        d.c.a.b.k_2.g(Log.DEBUG, EditAccountsActivity.TAG, "mutableTextLayer");

        AddTextDialog addTextDialog = new AddTextDialog(mutableTextLayer);

        addTextDialog.listener = new TextEditCallback(this, mutableTextLayer);

        // Both layer kinds show the dialog under the same "addTextDialog" tag.
        addTextDialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }

    @Override
    public void b(d.j.a.b.u.a stickerLayer) {

        d.c.a.b.k_2.g(Log.DEBUG, EditAccountsActivity.TAG, "stickerLayer");

        AddTextDialog addTextDialog = new AddTextDialog(stickerLayer);

        addTextDialog.listener = new TextChangeListener(this, stickerLayer);

        addTextDialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }

    public EditAccountsLayerListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
