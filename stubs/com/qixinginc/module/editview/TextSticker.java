/* Edit-view replacement (see Sticker): a text on the page. */
package com.qixinginc.module.editview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

public class TextSticker extends Sticker {
    public TextDrawable drawable;

    public TextSticker(Context context) {
        drawable = new TextDrawable("", 48, Color.BLACK, null, null);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.paint.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
