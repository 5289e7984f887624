package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

import common.edit.layer.EditLayer;

public class DemoClickListener2 implements View.OnClickListener {
    public final DemoActivity activity;

    public DemoClickListener2(DemoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing without a selected layer; after a reset the view is redrawn.
     */
    @Override
    public void onClick(View v) {
        EditLayer selectionLayer = activity.selectionLayer;
        if (selectionLayer != null) {
            selectionLayer.reset();
            activity.editView.invalidate();
        }
    }
}
