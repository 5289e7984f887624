package app.ui.callback;

import com.pelvevia.sz.ui.activity.StickerActivity2;

import core.kit.ui.ActionRunner;
import core.loader.ResourceLoader;

/**
 * Loads stickers only while the activity has none.
 */
public final class StickerInitAction implements ActionRunner.Action {
    public final StickerActivity2 activity;
    public final ResourceLoader loader;

    public StickerInitAction(StickerActivity2 activity, ResourceLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void perform() {
        // Load only once: the sticker data is still missing
        if (this.activity.stickers == null) {
            // The result arrives through StickersLoadedCallback for the same activity.
            this.loader.load(this.activity, new StickersLoadedCallback(this.activity));
        }
    }
}
