/*
 * On tap, switches the editor's image set to this listener's adapter, then has DemoInitRunnable
 * set the page up again with it.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;
import com.qixinginc.module.editview.StickerAdapter;

/**
 * Puts the adapter's image set behind the pages, from the top.
 */
public class ImageChangeClickListener implements View.OnClickListener {
    public final DemoActivity activity;
    public final StickerAdapter adapter;

    public ImageChangeClickListener(DemoActivity activity, StickerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        activity.stickerHelper.setAdapter(adapter);
        // Posting defers the setup to the edit view's message queue, so it runs after the current
        // click has finished.
        activity.editView.post(new DemoInitRunnable(activity));
    }
}
