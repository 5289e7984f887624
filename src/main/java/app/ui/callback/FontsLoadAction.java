/*
 * Starts the font data load only while the activity has none yet.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.FontsActivity;

import com.qixinginc.module.remotedata.StickerItem;

public final class FontsLoadAction implements Runnable {
    public final FontsActivity activity;
    public final StickerItem loader;

    public FontsLoadAction(FontsActivity activity, StickerItem loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Load only once: the font data is still missing
        if (this.activity.fontsSelection == null) {
            // The activity is the load context, and FontsLoadedCallback receives the result for
            // it.
            this.loader.load(this.activity, new FontsLoadedCallback(this.activity));
        }
    }
}
