/*
 * The maker's edit-view module is not served; this package is a small working replacement
 * written from its callers. Sticker: one item on a page, drawn in its own bounds through its
 * matrix (position, scale and rotation on the page).
 */
package com.qixinginc.module.editview;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public int width;
    public int height;
    public int alpha = 255;

    public void setBounds(int left, int top, int right, int bottom) {
        width = right - left;
        height = bottom - top;
    }

    /** The seek bar's value, 0 to 255. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Backgrounds fill the page under the stickers and are never selected. */
    public boolean isBackground() {
        return false;
    }

    /** Draws the item in its own bounds; the caller has applied the matrix. */
    public abstract void draw(Canvas canvas);

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width && point[1] <= height;
    }
}
