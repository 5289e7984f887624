/*
 * Stand-in for the photo-frame module's crop task (the maker's module is not served): renders the
 * frame view's picture off the main thread, saves it as a PNG file and reports the file, or the
 * error, to the listener on the main thread.
 */
package com.qixinginc.module.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.IOException;

public class FrameCropTask implements Runnable {
    private final PhotoFrameView frameView;
    private final Context context;
    private final Listener listener;

    public FrameCropTask(PhotoFrameView frameView, Context context, Listener listener) {
        this.frameView = frameView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            Bitmap bitmap = frameView.render();
            File file = new File(context.getExternalFilesDir("crop"), System.currentTimeMillis() + ".png");
            if (bitmap == null || !ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
                throw new IOException("cannot save " + file);
            }
            handler.post(() -> listener.onCropped(file));
        } catch (Exception e) {
            handler.post(() -> listener.onFailed(e));
        }
    }

    public interface Listener {
        void onCropped(File file);

        void onFailed(Exception e);
    }
}
