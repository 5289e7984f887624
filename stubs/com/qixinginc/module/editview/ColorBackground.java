/* Edit-view replacement (see Sticker): a page background of one colour. */
package com.qixinginc.module.editview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBackground extends Sticker {
    public final int color;

    public ColorBackground(int color) {
        this.color = color;
    }

    @Override
    public boolean isBackground() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);
    }
}
