/*
 * Stand-in for the photo-frame module's layout description (the maker's module is not served):
 * the size of the finished picture, the area the photo fills and the shape it is clipped to,
 * read from a crop/*.json asset such as {"width":600,"height":800,"x":60,"y":60,"w":480,
 * "h":680,"shape":"rect"}. Shape "oval" clips the area to an ellipse.
 */
package com.qixinginc.module.photoframe;

import android.graphics.Path;
import android.graphics.RectF;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameLayoutSpec {
    public final int width;
    public final int height;
    public final RectF area;
    public final String shape;

    public FrameLayoutSpec(String json) {
        try {
            JSONObject object = new JSONObject(json);
            width = object.getInt("width");
            height = object.getInt("height");
            int x = object.getInt("x");
            int y = object.getInt("y");
            area = new RectF(x, y, x + object.getInt("w"), y + object.getInt("h"));
            shape = object.optString("shape", "rect");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The outline the photo is clipped to. */
    public Path clipPath() {
        Path path = new Path();
        if ("oval".equals(shape)) {
            path.addOval(area, Path.Direction.CW);
        } else {
            path.addRect(area, Path.Direction.CW);
        }
        return path;
    }
}
