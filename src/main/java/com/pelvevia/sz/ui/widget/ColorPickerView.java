/*
 * A horizontal hue strip. onSizeChanged fits a red-to-red rainbow gradient to the width and onDraw
 * fills the view with it. A touch maps its x position to a fully saturated, full-brightness colour
 * and reports it to the listener.
 */
package com.pelvevia.sz.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue strip from red through the rainbow back to red; touching it picks the colour under the
 * finger.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint();
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient is rebuilt on every size change, so its seven colours spread evenly across
        // the current width.
        paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x position as a fraction of the width, clamped to 0..1 so that touches past either
        // edge give the end colours.
        float fraction = Math.max(0, Math.min(1, event.getX() / getWidth()));
        // Hue is the fraction of 360 degrees: halfway across gives 180, which is cyan. The right
        // edge gives 360, which % 360 turns into 0, red, matching the gradient's ends.
        int color = Color.HSVToColor(new float[]{fraction * 360 % 360, 1, 1});
        if (listener != null) {
            listener.onColorChanged(color);
        }
        // Returning true keeps the gesture, so moves go on reporting colours.
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
