/*
 * Removes a page from DemoActivity's sticker editor when its delete control is tapped. It refuses
 * with a toast when the helper says no page may be removed, and it ends any edit in progress
 * before the page list changes.
 */
package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.ui.activity.DemoActivity;

import com.qixinginc.module.editview.ImageBackground;
import com.qixinginc.module.editview.StickerAdapter;

public class PageRemoveClickListener implements View.OnClickListener {
    public final StickerAdapter page;
    public final DemoActivity activity;

    public PageRemoveClickListener(DemoActivity activity, StickerAdapter page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // canRemovePage guards the last page; the toast says that at least one page must stay.
        if (!activity.stickerHelper.canRemovePage()) {
            ToastUtils.showShort("最少保留一页");
            return;
        }
        activity.editView.cancelEditing();
        // The page is removed only when the first item is an ImageBackground; with any other first
        // item, or none, the view is just redrawn.
        if (!activity.stickerHelper.items.isEmpty() && activity.stickerHelper.items.get(0) instanceof ImageBackground) {
            activity.stickerHelper.removePage(page);
            // The background is laid out again, and DemoRefreshCallback carries on once it
            // finishes.
            activity.stickerHelper.reloadBackground(activity.editView.getTargetContext(), new DemoRefreshCallback(activity));
        } else {
            activity.editView.invalidate();
        }
    }
}
