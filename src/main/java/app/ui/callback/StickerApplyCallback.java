/*
 * Called once a sticker item is on the device as a local file. It stores the item and file as the
 * activity's sticker config, returns the file's absolute path to the caller and closes the picker.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import com.qixinginc.module.remotedata.StickerConfig;
import com.qixinginc.module.remotedata.StickerItem;
import com.pelvevia.sz.ui.activity.StickerActivity2;

import java.io.File;

/**
 * Returns the loaded sticker's local file as EXTRA_STICKER_PATH and closes the picker.
 */
public class StickerApplyCallback implements StickerItem.LoadCallback {
    public final StickerActivity2 activity;

    public StickerApplyCallback(StickerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(StickerItem item, File file) {
        activity.stickerConfig = new StickerConfig(item, file);
        Intent intent = new Intent();
        // The caller reads this extra as EXTRA_STICKER_PATH to find the file.
        intent.putExtra("EXTRA_STICKER_PATH", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
