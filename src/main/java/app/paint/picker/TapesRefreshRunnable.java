package app.paint.picker;

/**
 * On the main thread once TapesLoadRunnable is done: shows the list.
 */
public final class TapesRefreshRunnable implements Runnable {
    public final TapesFragment fragment;

    public TapesRefreshRunnable(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
