package app.ui.callback;

import com.pelvevia.sz.ui.activity.PreviewActivity;

import app.ui.dialog.MoveAccountsDialog;
import app.util.AppUtils;

/**
 * Once the notebooks are loaded, keeps the move for later taps and offers it.
 */
public final class MoveGroupCallback implements Runnable {
    public final PreviewActivity activity;

    public MoveGroupCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pendingMove = new MoveAccountsDialog(activity);
        AppUtils.showMoveDialog(activity.pendingMove);
    }
}
