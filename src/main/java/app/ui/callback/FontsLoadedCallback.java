/*
 * Runs once a font's file is loaded. It keeps item and file in fontsSelection, returns the file's
 * absolute path under EXTRA_FONT_PATH with RESULT_OK, and closes the picker.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import com.qixinginc.module.remotedata.FontsSelection;
import com.qixinginc.module.remotedata.StickerItem;
import com.pelvevia.sz.ui.activity.FontsActivity;

import java.io.File;

/**
 * Returns the loaded font's local file as EXTRA_FONT_PATH and closes the picker.
 */
public class FontsLoadedCallback implements StickerItem.LoadCallback {
    public final FontsActivity activity;

    public FontsLoadedCallback(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(StickerItem item, File file) {
        // The selection is stored on the activity before the result is set and the screen
        // finishes.
        activity.fontsSelection = new FontsSelection(item, file);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FONT_PATH", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
