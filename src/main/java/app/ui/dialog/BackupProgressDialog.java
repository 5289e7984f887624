package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvevia.sz.R;

/**
 * A loading dialog with a message; it cannot be cancelled by the user.
 */
public class BackupProgressDialog extends Dialog {
    public TextView messageText;

    public BackupProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
        messageText = findViewById(R.id.message);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
