package app.ui.callback;

import com.pelvevia.sz.R;
import com.pelvevia.sz.ui.activity.PreviewActivity;

import app.util.PageConfig;

/**
 * Runs once the preview's views are laid out: wires its buttons and loads the page.
 */
public final class PreviewLayoutRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewLayoutRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pageConfig = new PageConfig();
        for (int id : new int[]{R.id.save, R.id.share, R.id.sync, R.id.edit, R.id.copy, R.id.ll_move,
                R.id.delete, R.id.info, R.id.action_bar_title}) {
            activity.findViewById(id).setOnClickListener(activity);
        }
        activity.reset();
    }
}
