package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.ui.activity.DemoActivity;

import core.editor.StickerConfig;
import core.editor.StickerHelper;
import core.editor.model.TemplateSticker;

public final class DemoClickListener implements View.OnClickListener {
    public final DemoActivity activity;
    public final StickerConfig holder;

    public DemoClickListener(DemoActivity activity, StickerConfig holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        StickerHelper stickerHelper = this.activity.stickerHelper;
        // Adding is refused only when pageCount is above 20. At exactly 20, one more page is still
        // added.
        if (stickerHelper.pageCount > 20) {
            ToastUtils.a("最多加20页");
        } else {
            stickerHelper.addPage();
            // A template sticker first means the config is applied again and the pages reloaded
            // with a callback. Otherwise a redraw is enough.
            if (!this.activity.stickerHelper.stickers.isEmpty()
                    && this.activity.stickerHelper.stickers.get(0) instanceof TemplateSticker) {
                this.activity.stickerHelper.setConfig(this.holder);
                this.activity.stickerHelper.load(this.activity.editView.getTargetContext(),
                        new DemoPageAddedCallback(this.activity));
            } else {
                this.activity.editView.invalidate();
            }
        }
    }
}
