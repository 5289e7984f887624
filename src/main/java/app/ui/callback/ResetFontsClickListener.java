package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvevia.sz.ui.activity.FontsActivity;

/**
 * Returns an empty EXTRA_FONT_PATH, which puts the text back to the default font.
 */
public class ResetFontsClickListener implements View.OnClickListener {
    public final FontsActivity activity;

    public ResetFontsClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FONT_PATH", "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
