package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.ui.activity.DemoActivity;

import com.qixinginc.module.editview.ImageBackground;
import com.qixinginc.module.editview.StickerAdapter;
import com.qixinginc.module.editview.StickerHelper;

public final class DemoClickListener implements View.OnClickListener {
    public final DemoActivity activity;
    public final StickerAdapter adapter;

    public DemoClickListener(DemoActivity activity, StickerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        StickerHelper stickerHelper = this.activity.stickerHelper;
        // Adding is refused once there are 20 pages.
        if (stickerHelper.pageCount >= 20) {
            ToastUtils.showShort("最多加20页");
        } else {
            stickerHelper.addPage();
            // An image background first means the config is applied again and the pages reloaded
            // with a callback. Otherwise a redraw is enough.
            if (!this.activity.stickerHelper.items.isEmpty()
                    && this.activity.stickerHelper.items.get(0) instanceof ImageBackground) {
                this.activity.stickerHelper.setAdapter(this.adapter);
                this.activity.stickerHelper.load(this.activity.editView.getTargetContext(),
                        new DemoRefreshCallback(this.activity));
            } else {
                this.activity.editView.invalidate();
            }
        }
    }
}
