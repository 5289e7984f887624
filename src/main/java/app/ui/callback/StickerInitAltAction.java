package app.ui.callback;

import com.pelvevia.sz.ui.activity.StickerActivity2;

import core.kit.ui.ActionRunner;
import core.loader.ResourceLoader;

/**
 * Behaves the same as StickerInitAction. It loads stickers only while the activity has none.
 */
public final class StickerInitAltAction implements ActionRunner.Action {
    public final StickerActivity2 activity;
    public final ResourceLoader loader;

    public StickerInitAltAction(StickerActivity2 activity, ResourceLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void perform() {
        // Load only once: the sticker data is still missing
        if (this.activity.stickers == null) {
            // The result goes to StickersLoadedCallback for the same activity.
            this.loader.load(this.activity, new StickersLoadedCallback(this.activity));
        }
    }
}
