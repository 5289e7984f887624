package app.ui.callback;

import com.pelvevia.sz.ui.activity.StickerActivity2;

/**
 * Returns a paid sticker loaded after its reward ad, as StickerApplyCallback does a free one.
 */
public class StickersLoadedCallback extends StickerApplyCallback {

    public StickersLoadedCallback(StickerActivity2 activity) {
        super(activity);
    }
}
