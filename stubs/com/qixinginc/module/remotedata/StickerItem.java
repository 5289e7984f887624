/*
 * Stand-in for the remote-data module's item (the maker's module is not served): one sticker or
 * font of a group, with its preview and resource (asset paths) and its paid flags. load copies the
 * resource to the app's files off the main thread and hands the file to the callback on it.
 */
package com.qixinginc.module.remotedata;

import android.content.Context;

import com.blankj.utilcode.util.ResourceUtils;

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
        File local = new File(context.getExternalFilesDir(null), file);
        BackgroundTask.load(context, () -> {
            if (!local.exists()) {
                ResourceUtils.copyFileFromAssets(file, local.getAbsolutePath());
            }
        }, () -> callback.onLoaded(this, local));
    }

    public interface LoadCallback {
        void onLoaded(StickerItem item, File file);
    }
}
