package app.ui.callback;

import com.pelvevia.sz.ui.activity.StickerActivity2;

import com.qixinginc.module.remotedata.StickerItem;

/**
 * Behaves the same as StickerInitAction. It loads stickers only while the activity has none.
 */
public final class StickerInitAltAction implements Runnable {
    public final StickerActivity2 activity;
    public final StickerItem loader;

    public StickerInitAltAction(StickerActivity2 activity, StickerItem loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Load only once: the sticker data is still missing
        if (this.activity.stickerConfig == null) {
            // The result goes to StickerApplyCallback for the same activity.
            this.loader.load(this.activity, new StickerApplyCallback(this.activity));
        }
    }
}
