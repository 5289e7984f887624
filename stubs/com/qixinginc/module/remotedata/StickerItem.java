/*
 * Stand-in for the remote-data module's item (the maker's module is not served): one sticker or
 * font of a group, with its preview and resource (asset paths) and its paid flags. load copies the
 * resource to the app's files off the main thread and hands the file to the callback on it.
 */
package com.qixinginc.module.remotedata;

import android.content.Context;

import app.util.AppUtils;
import app.util.BackgroundTask;

import java.io.File;

public class StickerItem {
    public int id;
    public transient String groupName;
    public String preview;
    public String file;
    public boolean vipOnly;
    public boolean vipResource;

    public void load(Context context, LoadCallback callback) {
        File[] local = {null};
        BackgroundTask.load(context, () -> local[0] = AppUtils.copyAssetToLocal(context, file),
                () -> callback.onLoaded(this, local[0]));
    }

    public interface LoadCallback {
        void onLoaded(StickerItem item, File file);
    }
}
