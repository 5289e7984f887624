package app.ui.callback;

/**
 * After a record is deleted, reloads the history with the space now used.
 */
public class DeleteCleanupRunnable implements Runnable {
    public final DeleteBackupCallback callback;

    public DeleteCleanupRunnable(DeleteBackupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadHistory();
    }
}
