/*
 * Applies seek bar progress directly as the alpha of the activity's current layer and redraws the
 * edit view. Because fromUser is ignored, changes made in code apply too; nothing happens while no
 * layer is selected.
 */
package app.ui.callback;

import android.widget.SeekBar;

import com.pelvevia.sz.ui.activity.EditAccountsActivity;

public class EditAccountsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditAccountsActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (activity.currentLayer != null) {
            activity.currentLayer.setAlpha(progress);
            activity.editView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EditAccountsSeekBarListener(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
