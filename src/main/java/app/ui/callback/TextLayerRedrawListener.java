package app.ui.callback;

public final class TextLayerRedrawListener implements d.j.a.b.h_2.c_2 {
    public final TextLayerHolder layerHolder;

    @Override
    public final void a(boolean isPeek) {

        // Redraws on every call, whatever isPeek is.
        layerHolder.activity.editView.invalidate();
    }

    public TextLayerRedrawListener(TextLayerHolder layerHolder) {
        this.layerHolder = layerHolder;
    }
}
