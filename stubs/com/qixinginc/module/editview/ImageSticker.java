/* Edit-view replacement (see Sticker): an image from a file Uri, as a sticker or a background tile. */
package com.qixinginc.module.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

public class ImageSticker extends Sticker {
    public final String path;
    public final Bitmap bitmap;

    public ImageSticker(Context context, Uri uri) {
        path = uri.getPath();
        bitmap = BitmapFactory.decodeFile(path);
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
