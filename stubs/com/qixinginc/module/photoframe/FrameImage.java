/*
 * Stand-in for the photo-frame module's frame picture (the maker's module is not served): the
 * frame drawn over the photo, stretched to the finished picture's size.
 */
package com.qixinginc.module.photoframe;

import android.graphics.Bitmap;

public class FrameImage {
    public final Bitmap bitmap;

    public FrameImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
