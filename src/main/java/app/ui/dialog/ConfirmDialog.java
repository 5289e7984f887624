/*
 * Asks for the one password shared by all locked notebooks, kept in prefs under KEY_PASSWORD. The
 * mode given to the constructor sets the title, the hints and whether the second field shows.
 * confirm checks the input for that mode and writes prefs where needed; only then does it dismiss
 * and run the callback. A failed check shows a toast and leaves the dialog open.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.R;

/**
 * The notebook password, one for every locked notebook and kept in prefs. Mode 1 sets it (typed
 * twice), mode 2 checks it, mode 3 changes it (the old one, then the new one). The callback runs
 * once the mode's step succeeded.
 */
public class ConfirmDialog extends Dialog {
    public static final String KEY_PASSWORD = "KEY_ACCOUNTS_GROUP_PASSWORD";

    public final int mode;
    public final Runnable callback;
    public EditText passwordEdit;
    public EditText password2Edit;

    public ConfirmDialog(Context context, int mode, Runnable callback) {
        super(context);
        this.mode = mode;
        this.callback = callback;
        setContentView(R.layout.dialog_password);
        TextView titleView = findViewById(R.id.title);
        passwordEdit = findViewById(R.id.password);
        password2Edit = findViewById(R.id.password2);
        // Mode 2 only checks a password, so the second field is hidden. Any mode other than 1 or 2
        // is treated as a change.
        if (mode == 1) {
            titleView.setText("设置密码");
            password2Edit.setHint("再次输入密码");
        } else if (mode == 2) {
            titleView.setText("请输入密码");
            password2Edit.setVisibility(View.GONE);
        } else {
            titleView.setText("修改密码");
            passwordEdit.setHint("原密码");
            password2Edit.setHint("新密码");
        }
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> confirm());
    }

    public void confirm() {
        String password = passwordEdit.getText().toString();
        String password2 = password2Edit.getText().toString();
        String stored = SPUtils.getInstance().getString(KEY_PASSWORD, "");
        // An empty first field is rejected in every mode before any other check.
        if (password.isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (mode == 1) {
            // In mode 1 both fields must match: "ab" and "ab" stores "ab", while "ab" and "ac"
            // stops with a mismatch toast.
            if (!password.equals(password2)) {
                ToastUtils.showShort("两次输入的密码不一致");
                return;
            }
            SPUtils.getInstance().put(KEY_PASSWORD, password);
        } else if (!password.equals(stored)) {
            ToastUtils.showShort("密码错误");
            return;
        } else if (mode == 3) {
            // Mode 3 also needs a non-empty new password, which then replaces the stored one.
            if (password2.isEmpty()) {
                ToastUtils.showShort("请输入新密码");
                return;
            }
            SPUtils.getInstance().put(KEY_PASSWORD, password2);
        }
        // The callback runs only when the mode's step succeeded, and the dialog is already
        // dismissed by then.
        dismiss();
        callback.run();
    }
}
