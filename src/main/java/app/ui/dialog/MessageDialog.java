/*
 * A message dialog whose buttons pass the dialog itself to the listener, which decides when to
 * dismiss. Callers set the text through contentText.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvevia.sz.R;

/**
 * A message with two buttons: the left one confirms, the right one cancels.
 */
public class MessageDialog extends Dialog {
    public TextView contentText;
    public TextView leftButton;
    public TextView rightButton;

    public MessageDialog(Context context, Listener listener) {
        super(context);
        setContentView(R.layout.dialog_message);
        contentText = findViewById(R.id.content);
        leftButton = findViewById(R.id.cancel);
        rightButton = findViewById(R.id.confirm);
        // The left button (the cancel view id) calls onConfirm, and the right button (the confirm
        // view id) calls onCancel. Listeners such as the password one depend on this pairing.
        leftButton.setOnClickListener(v -> listener.onConfirm(this));
        rightButton.setOnClickListener(v -> listener.onCancel(this));
    }

    public interface Listener {
        void onConfirm(MessageDialog dialog);

        void onCancel(MessageDialog dialog);
    }
}
