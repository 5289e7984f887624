/*
 * Runs after the reward ad for a VIP template and opens it with the template screen's static
 * opener, using the activity held by the click listener.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.TempInfo;
import com.pelvevia.sz.ui.activity.TemplateActivity;

/**
 * Opens a VIP template once the reward ad is done.
 */
public final class VipRewardCallback implements Runnable {
    public final TemplateClickListener listener;
    public final TempInfo tempInfo;

    public VipRewardCallback(TemplateClickListener listener, TempInfo tempInfo) {
        this.listener = listener;
        this.tempInfo = tempInfo;
    }

    @Override
    public final void run() {
        TemplateActivity.openTemplate(listener.activity, tempInfo);
    }
}
