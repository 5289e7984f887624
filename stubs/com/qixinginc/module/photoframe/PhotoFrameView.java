/*
 * Stand-in for the photo-frame module's view (the maker's module is not served): shows the photo
 * placed into the chosen frame or shape, and renders that picture for FrameCropTask. Without a
 * layout the photo is shown as it is.
 */
package com.qixinginc.module.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PhotoFrameView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Bitmap preview;
    private FrameLayoutSpec frameLayout;
    private FrameImage frameImage;

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        update();
    }

    public void setFrameLayout(FrameLayoutSpec frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setFrameImage(FrameImage frameImage) {
        this.frameImage = frameImage;
    }

    /** Applies the layout and frame set before, and redraws. */
    public void update() {
        preview = render();
        invalidate();
    }

    /** The photo filling the layout's area (centre-cropped, clipped to its shape) under the frame. */
    public Bitmap render() {
        FrameLayoutSpec spec = frameLayout;
        FrameImage frame = frameImage;
        if (spec == null || bitmap == null) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(spec.width, spec.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.save();
        canvas.clipPath(spec.clipPath());
        float scale = Math.max(spec.area.width() / bitmap.getWidth(), spec.area.height() / bitmap.getHeight());
        float w = spec.area.width() / scale;
        float h = spec.area.height() / scale;
        int left = Math.round((bitmap.getWidth() - w) / 2);
        int top = Math.round((bitmap.getHeight() - h) / 2);
        canvas.drawBitmap(bitmap, new Rect(left, top, Math.round(left + w), Math.round(top + h)), spec.area, paint);
        canvas.restore();
        if (frame != null && frame.bitmap != null) {
            canvas.drawBitmap(frame.bitmap, null, new RectF(0, 0, spec.width, spec.height), paint);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (preview == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / preview.getWidth(), (float) getHeight() / preview.getHeight());
        float w = preview.getWidth() * scale;
        float h = preview.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        canvas.drawBitmap(preview, null, new RectF(left, top, left + w, top + h), paint);
    }
}
