/*
 * Takes the image picked in DemoActivity and adds it to the page as an image sticker. The first
 * runnable passed to BackgroundTask.load turns the picked path into a local file Uri. The second,
 * if a Uri was stored, creates the sticker at 0.7 scale, activates it and redraws the edit view.
 * The two runnables share the result through a one-element array.
 */
package app.ui.callback;

import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelvevia.sz.ui.activity.DemoActivity;

import app.util.AppUtils;
import app.util.BackgroundTask;
import com.blankj.utilcode.util.LogUtils;
import com.qixinginc.module.editview.ImageSticker;
import com.qixinginc.module.editview.StickerHelper;

import java.io.File;
import java.util.List;

public class ImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final DemoActivity activity;

    public ImagePickCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first picked item is used; any others are ignored.
        final String appSelfImgPath = result.get(0).getPath();
        LogUtils.d(DemoActivity.TAG, appSelfImgPath);
        // An array slot is used because an anonymous class can only capture effectively final
        // locals, yet the result is set later.
        final Uri[] uris = {null};
        BackgroundTask.load(activity.context, new Runnable() {
            @Override
            public void run() {
                try {
                    File appSelfImgFile = AppUtils.toLocalFile(activity.context, appSelfImgPath);
                    uris[0] = Uri.fromFile(appSelfImgFile);

                    LogUtils.log(Log.DEBUG, DemoActivity.TAG, "appSelfImgFile", appSelfImgFile.getAbsolutePath(), Uri.fromFile(appSelfImgFile));
                } catch (Exception e) {
                    LogUtils.e(DemoActivity.TAG, e);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // No Uri means the conversion failed, so this returns without touching the page.
                if (uris[0] == null) {
                    return;
                }
                StickerHelper stickerHelper = activity.stickerHelper;
                stickerHelper.activate(stickerHelper.createItem(new ImageSticker(activity.context, uris[0]), activity.editView, 0.7f));
                // Both calls come after activation so the view reflects the new active sticker.
                activity.editView.refresh();
                activity.editView.invalidate();
            }
        });
    }
}
