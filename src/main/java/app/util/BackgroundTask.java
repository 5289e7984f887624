package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pelvevia.sz.InitApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on the background thread, then its follow-up on the main thread. Tasks run one
 * after another, in the order they were started.
 */
public class BackgroundTask {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Runnable task;
    public final Runnable onPost;
    public final Context context;

    public BackgroundTask(Runnable task, Runnable onPost, Context context) {
        this.task = task;
        this.onPost = onPost;
        this.context = context;
    }

    public static void execute(Runnable task) {
        new BackgroundTask(task, null, null).execute();
    }

    /** Runs task in the background, then onPost on the main thread unless the screen closed. */
    public static void load(Context context, Runnable task, Runnable onPost) {
        new BackgroundTask(task, onPost, context).execute();
    }

    public void execute() {
        executor.execute(() -> {
            task.run();
            if (onPost != null) {
                InitApp.mainHandler.post(() -> {
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        onPost.run();
                    }
                });
            }
        });
    }

    /** A follow-up that closes the progress dialog, then runs next unless the screen closed. */
    public static class Listener implements Runnable {
        public final Activity activity;
        public final Dialog dialog;
        public final Runnable next;

        public Listener(Activity activity, Dialog dialog, Runnable next) {
            this.activity = activity;
            this.dialog = dialog;
            this.next = next;
        }

        @Override
        public void run() {
            AppUtils.dismissDialog(dialog);
            if (!activity.isFinishing()) {
                next.run();
            }
        }
    }
}
