/*
 * Redraws the activity's edit view on every sticker change, whether or not the change is a peek.
 */
package app.ui.callback;

import com.qixinginc.module.editview.StickerHelper;

public final class TextLayerRedrawListener implements StickerHelper.OnChangeListener {
    public final TextLayerHolder layerHolder;

    @Override
    public final void onChanged(boolean isPeek) {

        layerHolder.activity.editView.invalidate();
    }

    public TextLayerRedrawListener(TextLayerHolder layerHolder) {
        this.layerHolder = layerHolder;
    }
}
