/*
 * Builds a local cover image. The chosen image and the cover_local_mask.png asset are both loaded
 * at 500 by 562 and combined so the picture takes the mask's shape. The result is saved as a PNG
 * in the app's temp folder and stored in a one-element File array. CoverSelectTask reads that same
 * array afterwards and acts only when its slot holds a file.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.pelvevia.sz.ui.activity.CoverListActivity;

import app.util.AppUtils;
import app.util.FileNames;

import java.io.File;
import java.util.Objects;

public final class CoverBitmapTask implements Runnable {
    public final ImageResultCallback callback;
    public final String imagePath;
    /**
     * One-element array shared with CoverSelectTask; slot 0 receives the saved file and is left
     * untouched when any step fails.
     */
    public final File[] result;

    public CoverBitmapTask(ImageResultCallback callback, String imagePath, File[] result) {
        this.callback = callback;
        this.imagePath = imagePath;
        this.result = result;
    }

    @Override
    public final void run() {
        ImageResultCallback callback = this.callback;
        String imagePath = this.imagePath;
        File[] result = this.result;
        Objects.requireNonNull(callback);

        try {
            //按遮罩合成封面图片
            Bitmap bitmap = Bitmap.createBitmap(500, 562, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap source = AppUtils.loadBitmap(callback.owner.activity.context, imagePath, 500, 562);
            Bitmap mask = AppUtils.loadBitmap(callback.owner.activity.context, "file:///android_asset/cover_local_mask.png", 500, 562);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader sourceShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            BitmapShader maskShader = new BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // With DST_ATOP, the mask shader's alpha sets the result's alpha while the image
            // shader supplies the color where the mask is opaque, so the picture is cut to the
            // mask's shape.
            ComposeShader composeShader = new ComposeShader(sourceShader, maskShader, PorterDuff.Mode.DST_ATOP);
            paint.setShader(composeShader);
            // The separate layer keeps the alpha blend apart from the rest of the canvas until
            // restore merges it.
            canvas.saveLayer(0.0F, 0.0F, 500.0F, 562.0F,  null);
            canvas.drawRect(0.0F, 0.0F, 500.0F, 562.0F, paint);
            canvas.restore();
            File file = new File(callback.owner.activity.context.getExternalFilesDir("temp"), FileNames.newName());
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, 100, false);
            // The slot receives whatever AppUtils.toLocalFile returns for the saved path, not the
            // saved file object itself.
            result[0] = AppUtils.toLocalFile(callback.owner.activity.context, file.getAbsolutePath());
            String tag = CoverListActivity.TAG;
            LogUtils.log(Log.DEBUG, CoverListActivity.TAG, "appSelfImgFile", result[0].getAbsolutePath());
        } catch (Exception e) {
            Object[] args = new Object[2];
            String tag = CoverListActivity.TAG;
            args[0] = CoverListActivity.TAG;
            args[1] = e;
            LogUtils.e(args);
        }
    }
}
