/*
 * A click listener base that drops any click AppUtils.isFastClick reports as too quick and passes
 * every other click to onSafeClick, which subclasses implement.
 */
package app.ui.click;

import android.view.View;

import app.util.AppUtils;

public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        this.onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
