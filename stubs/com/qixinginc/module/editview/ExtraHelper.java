/*
 * Edit-view replacement (see Sticker): the handwriting drawn over the page, stroke by stroke,
 * with undo and redo of strokes.
 */
package com.qixinginc.module.editview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtraHelper {
    public final List<Stroke> strokes = new ArrayList<>();
    public final List<Stroke> undone = new ArrayList<>();
    public int color = Color.BLACK;
    public float strokeWidth = 6f;

    public static class Stroke {
        public int color;
        public float width;
        public float[] points = new float[0];

        public void add(float x, float y) {
            float[] grown = Arrays.copyOf(points, points.length + 2);
            grown[points.length] = x;
            grown[points.length + 1] = y;
            points = grown;
        }
    }

    public void begin(float x, float y) {
        Stroke stroke = new Stroke();
        stroke.color = color;
        stroke.width = strokeWidth;
        stroke.add(x, y);
        strokes.add(stroke);
        undone.clear();
    }

    public void extend(float x, float y) {
        strokes.get(strokes.size() - 1).add(x, y);
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
        }
    }

    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            Path path = new Path();
            path.moveTo(stroke.points[0], stroke.points[1]);
            for (int i = 2; i < stroke.points.length; i += 2) {
                path.lineTo(stroke.points[i], stroke.points[i + 1]);
            }
            path.lineTo(stroke.points[stroke.points.length - 2] + 0.1f, stroke.points[stroke.points.length - 1]);
            canvas.drawPath(path, paint);
        }
    }
}
