package app.ui.callback;

import android.view.View;

import app.BaseActivity;

/**
 * The title bar's back button: leaves the screen.
 */
public class TitleBarListener implements View.OnClickListener {
    public final BaseActivity activity;

    public TitleBarListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
