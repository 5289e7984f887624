package app.ui.callback;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import app.util.AppUtils;

public final class EditAccountsPickListener implements d.j.a.h.i_2.a {
    public final EditAccountsActivity activity;

    public final void a(boolean isSelected) {

        // Opens the image picker whatever isSelected is. The result comes back through
        // ImagePickCallback on the activity.
        AppUtils.selectImage(
                activity.context,
                0,
                0,
                0,
                0,
                false,
                new EditAccountsActivity.ImagePickCallback(activity));
    }

    public EditAccountsPickListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
