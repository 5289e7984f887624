package app.ui.callback;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import java.io.File;

/**
 * Draws the shown page into a PNG to share, in the background, unless one is already made.
 */
public final class ShareLoadCallback implements Runnable {
    public final PreviewActivity activity;

    public ShareLoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.imageFile != null || activity.editView.stickerHelper == null) {
            return;
        }
        File file = new File(activity.getExternalCacheDir(), "share/" + activity.accountsTable.getUUID() + ".png");
        if (ImageUtils.save(activity.editView.stickerHelper.render(), file, Bitmap.CompressFormat.PNG)) {
            activity.imageFile = file;
        }
    }
}
