package app.paint.picker;

/**
 * On the main thread once LinesLoadRunnable is done: shows the list.
 */
public final class LinesRefreshRunnable implements Runnable {
    public final StraightLineFragment fragment;

    public LinesRefreshRunnable(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
