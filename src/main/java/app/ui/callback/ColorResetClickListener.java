/*
 * Resets DemoActivity's page background to a solid color from the color_FF9900 resource, clearing
 * the current selection and redrawing the edit view.
 */
package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.DemoActivity;

import com.qixinginc.module.editview.StickerHelper;
import com.qixinginc.module.editview.ColorBackground;

public class ColorResetClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public ColorResetClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerHelper stickerHelper = activity.stickerHelper;
        int color = activity.getResources().getColor(R.color.color_FF9900);
        // The selection is cleared first so that no item stays selected over the new background.
        stickerHelper.selectedItem = null;
        stickerHelper.setBackground(new ColorBackground(color));
        // Changing the helper does not draw anything by itself, so invalidate asks the edit view
        // to redraw.
        activity.editView.invalidate();
    }
}
