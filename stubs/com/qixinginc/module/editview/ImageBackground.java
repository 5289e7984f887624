/*
 * Edit-view replacement (see Sticker): a page background from an image set. Each page starts
 * with the head (head2 after the first page), the repeat image fills it downwards, and the foot
 * closes the last page. Without head and foot the repeat image is tiled as a pattern, each tile
 * `tile` of the page width wide. Names are files, or assets when not absolute.
 */
package com.qixinginc.module.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ImageBackground extends Sticker {
    public final String head;
    public final String head2;
    public final String foot;
    public final String repeat;
    public final float tile;
    public int pages = 1;
    private Bitmap headBitmap, head2Bitmap, footBitmap, repeatBitmap;

    public ImageBackground(String head, String head2, String foot, String repeat, float tile) {
        this.head = head;
        this.head2 = head2;
        this.foot = foot;
        this.repeat = repeat;
        this.tile = tile;
    }

    public void load(Context context) {
        headBitmap = StickerHelper.decode(context, head);
        head2Bitmap = StickerHelper.decode(context, head2);
        footBitmap = StickerHelper.decode(context, foot);
        repeatBitmap = StickerHelper.decode(context, repeat);
    }

    @Override
    public boolean isBackground() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        float pageHeight = height / (float) pages;
        for (int page = 0; page < pages; page++) {
            float top = page * pageHeight;
            float bottom = top + pageHeight;
            canvas.save();
            canvas.clipRect(0, top, width, bottom);
            float y = top + drawRow(canvas, page == 0 ? headBitmap : head2Bitmap, top);
            float end = page == pages - 1 && footBitmap != null ? bottom - rowHeight(footBitmap) : bottom;
            while (repeatBitmap != null && y < end) {
                y += drawRow(canvas, repeatBitmap, y);
            }
            if (page == pages - 1) {
                drawRow(canvas, footBitmap, end);
            }
            canvas.restore();
        }
    }

    private float rowHeight(Bitmap bitmap) {
        return bitmap == null ? 0 : width * tile * bitmap.getHeight() / bitmap.getWidth();
    }

    /** Draws the bitmap across the width in tiles at y and returns the row's height. */
    private float drawRow(Canvas canvas, Bitmap bitmap, float y) {
        float rowHeight = rowHeight(bitmap);
        if (rowHeight <= 0) {
            return 0;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (float x = 0; x < width; x += width * tile) {
            canvas.drawBitmap(bitmap, null, new RectF(x, y, x + width * tile, y + rowHeight), paint);
        }
        return rowHeight;
    }
}
