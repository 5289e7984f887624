/*
 * On tap, starts the app's pick-and-crop flow with zero for all four numeric arguments and false.
 * The picked image goes to ImagePickCallback for the demo page.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

import app.util.AppUtils;

/**
 * Picks one gallery image; ImagePickCallback adds it to the page.
 */
public class AddImageClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public AddImageClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.pickAndCropImage(activity, 0, 0, 0, 0, false, new ImagePickCallback(activity));
    }
}
