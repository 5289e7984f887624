/*
 * Opens CropActivity for the image file in slot 0 of a shared array. It is started for a result
 * with EditAccountsActivity.REQUEST_CROP, so the crop result returns to the activity that started
 * it; when the slot is null no screen opens.
 */
package app.ui.callback;

import android.content.Intent;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.CropActivity;
import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import java.io.File;
import java.util.Objects;

public final class CropLaunchTask implements Runnable {
    public final EditAccountsActivity.Callback activity;
    public final File[] files;

    public CropLaunchTask(EditAccountsActivity.Callback activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void run() {
        EditAccountsActivity.Callback callback = this.activity;
        File[] files = this.files;
        Objects.requireNonNull(callback);
        // A null slot means no file was produced, so there is nothing to crop.
        if (files[0] != null) {
            Intent intent = new Intent(callback.activity.context, CropActivity.class);
            intent.putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", files[0].getAbsolutePath());
            callback.activity.startActivityForResult(intent, EditAccountsActivity.REQUEST_CROP);
            // This must follow startActivityForResult so the slide animation applies to this
            // launch.
            callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }
}
