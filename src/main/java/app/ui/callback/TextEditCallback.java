/*
 * Applies AddTextDialog's result to an existing text sticker in EditAccountsActivity. The
 * sticker's TextDrawable is changed in place. A new TextSticker that shares that drawable, its
 * size and the old transform then takes the old sticker's place in the helper's items and becomes
 * active, ending up last in items.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

import app.ui.dialog.AddTextDialog;
import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.TextDrawable;
import com.qixinginc.module.editview.TextSticker;

import java.util.Objects;

public final class TextEditCallback implements AddTextDialog.OnTextEditedListener {
    public final EditAccountsLayerListener editView;
    public final TextSticker textItem;

    public TextEditCallback(EditAccountsLayerListener editView, TextSticker textItem) {
        this.editView = editView;
        this.textItem = textItem;
    }

    @Override
    public final void onTextEdited(EditText editText, int textSize, int color, String fontPath) {
        EditAccountsLayerListener editView = this.editView;
        TextSticker textItem = this.textItem;
        EditAccountsActivity activity = editView.activity;
        StickerHelper stickerHelper = activity.stickerHelper;
        Context context = activity.context;
        TextDrawable item = textItem.drawable;

        //修改
        item.fontPath = fontPath;
        // Text, size, color and font are all set on the drawable before updateLayout, which lays
        // it out again with them.
        item.text = editText.getText().toString();
        item.textSize = textSize;
        item.color = color;
        item.paint.setColor(color);
        // A font path loads a typeface from file, and if loading throws the paint keeps its
        // previous typeface. With no path, the EditText's typeface is used and also stored on the
        // drawable.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface typeface = Typeface.createFromFile(fontPath);
                item.paint.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Typeface typeface = item.typeface = editText.getTypeface();
            item.paint.setTypeface(typeface);
        }
        // The drawable is laid out again at its current width with the new text and size.
        item.updateLayout(item.width);

        Objects.requireNonNull(stickerHelper);
        TextSticker newItem = new TextSticker(context);
        newItem.drawable = item;

        //调整位置
        TextDrawable lastDrawable = textItem.drawable;
        // The bounds use the drawable's size after updateLayout, so the new item fits the edited
        // text.
        newItem.setBounds(0, 0, lastDrawable.width, lastDrawable.height);
        Matrix matrix = textItem.matrix;
        // The old item's matrix is applied on top of the new item's, carrying its transform over.
        newItem.matrix.postConcat(matrix);
        // Removing and then adding replaces the old sticker and places the new one last in items.
        stickerHelper.items.remove(textItem);
        stickerHelper.items.add(newItem);
        //激活
        stickerHelper.activate(newItem);
        editView.activity.editView.invalidate();

    }
}
