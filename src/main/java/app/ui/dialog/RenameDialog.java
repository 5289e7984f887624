/*
 * Shows the rename layout with the given name filled in; cancel only closes, while confirm closes
 * and then hands the trimmed text to the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.pelvevia.sz.R;

/**
 * Asks for a new name, starting from the current one.
 */
public class RenameDialog extends Dialog {
    public EditText nameEdit;

    public RenameDialog(Context context, String name, Listener listener) {
        super(context);
        setContentView(R.layout.dialog_rename);
        nameEdit = findViewById(R.id.name_edit);
        nameEdit.setText(name);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Because of the trim, a name made only of spaces reaches the listener as an empty string.
        findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            listener.onRename(nameEdit.getText().toString().trim());
        });
    }

    public interface Listener {
        void onRename(String name);
    }
}
