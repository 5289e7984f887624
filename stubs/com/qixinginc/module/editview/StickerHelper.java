/*
 * Edit-view replacement (see Sticker): one page being edited. items holds the background first,
 * then the stickers in drawing order; extra holds the handwriting. A page is saved as JSON named
 * by its UUID in accounts_data, beside copies of its images in accounts_img/<uuid>/, which the
 * JSON names relative to the external files folder.
 */
package com.qixinginc.module.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerHelper {
    public final List<Sticker> items = new ArrayList<>();
    public final ExtraHelper extra = new ExtraHelper();
    public Sticker selectedItem;
    public int pageCount = 1;
    public int width;
    public int pageHeight;
    public OnItemEditListener listener;
    public OnChangeListener changeListener;
    public StickerAdapter adapter;

    /** Told when the page changed, so the view binds it again and redraws. */
    public interface OnChangeListener {
        void onChanged(boolean changed);
    }

    /** Told when a tap selects a text, and when a selected text is tapped again to be edited. */
    public interface OnItemEditListener {
        void onItemSelected(TextSticker item);

        void showAddTextDialog(TextSticker textItem);
    }

    /** Takes the page size from the view. */
    public void init(EditView view, OnChangeListener listener) {
        width = view.getWidth();
        pageHeight = view.getHeight();
        changeListener = listener;
        changed();
    }

    public void setAdapter(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBackground(Sticker background) {
        if (!items.isEmpty() && items.get(0).isBackground()) {
            items.set(0, background);
        } else {
            items.add(0, background);
        }
        changed();
    }

    /** A pattern of the image, each tile `tile` of the page width wide. */
    public void setBackground(ImageSticker image, EditView view, float tile) {
        ImageBackground background = new ImageBackground(null, null, null, image.path, tile);
        background.load(view.getContext());
        setBackground(background);
    }

    /** Sets the adapter's image set as the background, then calls back. */
    public void load(EditView view, Runnable callback) {
        setBackground(adapter.createBackground());
        callback.run();
    }

    /** Lays the background out over the pages again, then calls back. */
    public void reloadBackground(EditView view, Runnable callback) {
        changed();
        callback.run();
    }

    public void addPage() {
        pageCount++;
        changed();
    }

    /** Takes the last page off when more than one is left, and says whether it did. */
    public boolean canRemovePage() {
        if (pageCount <= 1) {
            return false;
        }
        pageCount--;
        changed();
        return true;
    }

    /** Applies the page's image set again over the pages left. */
    public void removePage(StickerAdapter page) {
        adapter = page;
        changed();
    }

    public void activate(Sticker item) {
        selectedItem = item;
        changed();
    }

    /** Adds the item in the middle of what the view shows, shrunk to `scale` of its width. */
    public Sticker createItem(Sticker item, EditView view, float scale) {
        float shown = view.getWidth() / (float) width;
        float size = Math.min(1f, scale * width / item.width);
        item.matrix.setScale(size, size);
        item.matrix.postTranslate((width - item.width * size) / 2,
                (view.offset + view.getHeight() / 2f) / shown - item.height * size / 2);
        items.add(item);
        return item;
    }

    /** Gives the text its new style, keeping its place. */
    public void updateText(TextSticker textBox, TextDrawable style) {
        textBox.drawable = style;
        textBox.setBounds(0, 0, style.width, style.height);
        changed();
    }

    /** The topmost sticker under a point of the page, or null. */
    public Sticker find(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Sticker item = items.get(i);
            if (!item.isBackground() && item.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    public void draw(Canvas canvas) {
        for (Sticker item : new ArrayList<>(items)) {
            canvas.save();
            canvas.concat(item.matrix);
            item.draw(canvas);
            canvas.restore();
        }
        extra.draw(canvas);
    }

    /** The whole page, all its pages one under another. */
    public Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(width, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private void changed() {
        layoutBackground();
        if (changeListener != null) {
            changeListener.onChanged(true);
        }
    }

    private void layoutBackground() {
        for (Sticker item : items) {
            if (item.isBackground()) {
                item.setBounds(0, 0, width, pageHeight * pageCount);
            }
            if (item instanceof ImageBackground) {
                ((ImageBackground) item).pages = pageCount;
            }
        }
    }

    public void save(Context context, String uuid) throws JSONException {
        File imageDir = new File(context.getExternalFilesDir("accounts_img"), uuid);
        imageDir.mkdirs();
        JSONObject page = new JSONObject().put("width", width).put("pageHeight", pageHeight)
                .put("pageCount", pageCount);
        JSONArray stickers = new JSONArray();
        for (Sticker item : items) {
            JSONObject json = new JSONObject().put("alpha", item.alpha);
            if (item instanceof ColorBackground) {
                json.put("kind", "color").put("color", ((ColorBackground) item).color);
            } else if (item instanceof ImageBackground) {
                ImageBackground background = (ImageBackground) item;
                json.put("kind", "background").put("tile", background.tile)
                        .put("head", keep(context, background.head, imageDir))
                        .put("head2", keep(context, background.head2, imageDir))
                        .put("foot", keep(context, background.foot, imageDir))
                        .put("repeat", keep(context, background.repeat, imageDir));
            } else if (item instanceof ImageSticker) {
                json.put("kind", "image").put("image", keep(context, ((ImageSticker) item).path, imageDir));
            } else {
                TextDrawable text = ((TextSticker) item).drawable;
                json.put("kind", "text").put("text", text.text).put("textSize", text.textSize)
                        .put("color", text.color).put("font", text.fontPath).put("textWidth", text.width);
            }
            float[] values = new float[9];
            item.matrix.getValues(values);
            stickers.put(json.put("matrix", new JSONArray(values)));
        }
        JSONArray strokes = new JSONArray();
        for (ExtraHelper.Stroke stroke : extra.strokes) {
            strokes.put(new JSONObject().put("color", stroke.color).put("width", stroke.width)
                    .put("points", new JSONArray(stroke.points)));
        }
        page.put("stickers", stickers).put("strokes", strokes);
        FileIOUtils.writeFileFromString(new File(context.getExternalFilesDir("accounts_data"), uuid),
                page.toString());
    }

    /** Copies an image into the page's folder and returns its path there, relative. */
    private static String keep(Context context, String path, File imageDir) {
        if (path == null) {
            return null;
        }
        File dest = new File(imageDir, new File(path).getName());
        // A name that another image of the page holds already is not overwritten.
        for (int i = 1; dest.exists() && !dest.getAbsolutePath().equals(path); i++) {
            dest = new File(imageDir, i + "_" + new File(path).getName());
        }
        if (!new File(path).isAbsolute()) {
            ResourceUtils.copyFileFromAssets(path, dest.getAbsolutePath());
        } else if (!dest.getAbsolutePath().equals(path)) {
            FileUtils.copy(new File(path), dest);
        }
        return dest.getAbsolutePath().substring(context.getExternalFilesDir(null).getAbsolutePath().length() + 1);
    }

    public void read(Context context, String uuid) throws JSONException {
        File root = context.getExternalFilesDir(null);
        JSONObject page = new JSONObject(FileIOUtils.readFile2String(
                new File(context.getExternalFilesDir("accounts_data"), uuid)));
        width = page.getInt("width");
        pageHeight = page.getInt("pageHeight");
        pageCount = page.getInt("pageCount");
        List<Sticker> read = new ArrayList<>();
        JSONArray stickers = page.getJSONArray("stickers");
        for (int i = 0; i < stickers.length(); i++) {
            JSONObject json = stickers.getJSONObject(i);
            Sticker item;
            switch (json.getString("kind")) {
                case "color":
                    item = new ColorBackground(json.getInt("color"));
                    break;
                case "background":
                    ImageBackground background = new ImageBackground(resolve(root, json, "head"),
                            resolve(root, json, "head2"), resolve(root, json, "foot"),
                            resolve(root, json, "repeat"), (float) json.getDouble("tile"));
                    background.load(context);
                    item = background;
                    break;
                case "image":
                    item = new ImageSticker(context, Uri.fromFile(new File(resolve(root, json, "image"))));
                    break;
                default:
                    TextSticker text = new TextSticker(context);
                    text.drawable = new TextDrawable(json.getString("text"), json.getInt("textSize"),
                            json.getInt("color"), json.optString("font", null), null);
                    text.drawable.updateLayout(json.getInt("textWidth"));
                    text.setBounds(0, 0, text.drawable.width, text.drawable.height);
                    item = text;
            }
            item.alpha = json.getInt("alpha");
            JSONArray matrix = json.getJSONArray("matrix");
            float[] values = new float[9];
            for (int v = 0; v < 9; v++) {
                values[v] = (float) matrix.getDouble(v);
            }
            item.matrix.setValues(values);
            read.add(item);
        }
        List<ExtraHelper.Stroke> strokes = new ArrayList<>();
        JSONArray strokesJson = page.getJSONArray("strokes");
        for (int i = 0; i < strokesJson.length(); i++) {
            JSONObject json = strokesJson.getJSONObject(i);
            ExtraHelper.Stroke stroke = new ExtraHelper.Stroke();
            stroke.color = json.getInt("color");
            stroke.width = (float) json.getDouble("width");
            JSONArray points = json.getJSONArray("points");
            stroke.points = new float[points.length()];
            for (int p = 0; p < points.length(); p++) {
                stroke.points[p] = (float) points.getDouble(p);
            }
            strokes.add(stroke);
        }
        selectedItem = null;
        items.clear();
        items.addAll(read);
        extra.strokes.clear();
        extra.strokes.addAll(strokes);
        extra.undone.clear();
        layoutBackground();
    }

    private static String resolve(File root, JSONObject json, String key) {
        return json.isNull(key) ? null : new File(root, json.optString(key)).getAbsolutePath();
    }

    /** A file, or an asset when the name is not absolute; null for no name. */
    public static Bitmap decode(Context context, String name) {
        if (name == null) {
            return null;
        }
        if (new File(name).isAbsolute()) {
            return BitmapFactory.decodeFile(name);
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
