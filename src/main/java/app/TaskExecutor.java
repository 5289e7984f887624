package app;

import app.util.BackgroundTask;

/**
 * Runs a cloud backup on the app's background thread.
 */
public class TaskExecutor {

    public void execute(Runnable task) {
        BackgroundTask.execute(task);
    }
}
