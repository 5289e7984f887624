/*
 * Finishes cover selection once CoverBitmapTask has filled the shared file array. The cover gets
 * the file's path and is returned as JSON under "extra_cover_data" with result code -1
 * (Activity.RESULT_OK). The owning activity then closes, and a "um_event_cover" event with key
 * "local" is logged. If slot 0 is null nothing happens and the screen stays open.
 */
package app.ui.callback;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.data.model.CoverInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public final class CoverSelectTask implements Runnable {
    public final ImageResultCallback callback;
    public final File[] files;
    public final CoverInfo cover;

    public CoverSelectTask(ImageResultCallback callback, File[] files, CoverInfo cover) {
        this.callback = callback;
        this.files = files;
        this.cover = cover;
    }

    @Override
    public final void run() {
        ImageResultCallback callback = this.callback;
        File[] files = this.files;
        CoverInfo cover = this.cover;
        Objects.requireNonNull(callback);
        if (files[0] != null) {
            cover.setLocalFilePath(files[0].getAbsolutePath());
            Intent intent = new Intent();
            intent.putExtra("extra_cover_data", GsonUtils.toJson(cover));
            callback.owner.activity.setResult(-1, intent);
            callback.owner.activity.finish();
            HashMap<String, Object> params = new HashMap<>();
            params.put("key", "local");
            callback.owner.activity.analytics.onEvent("um_event_cover", params);
        }

    }
}
