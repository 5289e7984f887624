/*
 * Edit-view replacement (see Sticker): the text of a text sticker with its size, colour and font,
 * laid out in lines no wider than `width`.
 */
package com.qixinginc.module.editview;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;

public class TextDrawable {
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public String text;
    public int textSize;
    public int color;
    public String fontPath;
    public Typeface typeface;
    public int width;
    public int height;
    private StaticLayout layout;

    public TextDrawable(String text, int textSize, int color, String fontPath, Typeface typeface) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.fontPath = fontPath;
        // A font file that is not on this device (a page restored from elsewhere) leaves the given one.
        this.typeface = TextUtils.isEmpty(fontPath) || !new File(fontPath).isFile()
                ? typeface : Typeface.createFromFile(fontPath);
        paint.setColor(color);
        paint.setTypeface(this.typeface);
        paint.setTextSize(textSize);
        updateLayout((int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 1);
    }

    /** The dialog's text, size, colour and font (the EditText's typeface when no font file). */
    public static TextDrawable create(EditText editText, int textSize, int color, String fontPath) {
        return new TextDrawable(editText.getText().toString(), textSize, color, fontPath, editText.getTypeface());
    }

    public void updateLayout(int width) {
        paint.setTextSize(textSize);
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        this.width = width;
        height = layout.getHeight();
    }

    public void draw(Canvas canvas) {
        layout.draw(canvas);
    }
}
