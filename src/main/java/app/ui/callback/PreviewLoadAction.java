package app.ui.callback;

import com.pelvevia.sz.ui.activity.PreviewActivity;

import app.util.AppUtils;
import core.kit.ui.ActionRunner;

/**
 * Saves a preview with the activity's context on every perform call, with no check first.
 */
public final class PreviewLoadAction implements ActionRunner.Action {
    public final PreviewActivity activity;

    public PreviewLoadAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void perform() {
        AppUtils.savePreview(this.activity.context);
    }
}
