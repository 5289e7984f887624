/*
 * A general dialog with two buttons. Callers fill in the public title, message and button views
 * after creating it. Each button passes the dialog itself to the listener, so the listener decides
 * when to dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvevia.sz.R;

/**
 * A title and a message with cancel and confirm buttons.
 */
public class ConfirmDialog2 extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    public ConfirmDialog2(Context context, Listener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        // Neither button dismisses the dialog by itself, so a listener that does not call dismiss
        // leaves it open.
        cancelButton.setOnClickListener(v -> listener.onCancel(this));
        confirmButton.setOnClickListener(v -> listener.onConfirm(this));
    }

    public interface Listener {
        void onConfirm(ConfirmDialog2 dialog);

        void onCancel(ConfirmDialog2 dialog);
    }
}
