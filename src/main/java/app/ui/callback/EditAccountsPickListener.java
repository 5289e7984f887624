/*
 * Click handler that gives AppUtils.pickAndCropImage the activity's context and a new
 * ImagePickCallback bound to that same activity.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import app.util.AppUtils;

public final class EditAccountsPickListener implements View.OnClickListener {
    public final EditAccountsActivity activity;

    @Override
    public final void onClick(View v) {

        // Opens the image picker. The result comes back through
        // ImagePickCallback on the activity.
        AppUtils.pickAndCropImage(
                activity.context,
                0,
                0,
                0,
                0,
                false,
                new EditAccountsActivity.ImagePickCallback(activity));
    }

    /**
     * The activity held here supplies both the context and the callback's target.
     */
    public EditAccountsPickListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
