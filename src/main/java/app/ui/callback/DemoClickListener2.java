package app.ui.callback;

import android.view.View;

import com.pelvevia.sz.ui.activity.DemoActivity;

import com.qixinginc.module.editview.ExtraHelper;

public class DemoClickListener2 implements View.OnClickListener {
    public final DemoActivity activity;

    public DemoClickListener2(DemoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing before handwriting was started; after a redo the view is redrawn.
     */
    @Override
    public void onClick(View v) {
        ExtraHelper extraHelper = activity.extraHelper;
        if (extraHelper != null) {
            extraHelper.redo();
            activity.editView.invalidate();
        }
    }
}
