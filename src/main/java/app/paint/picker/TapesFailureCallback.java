package app.paint.picker;

/**
 * On the main thread once TapesSuccessCallback is done: shows the list.
 */
public final class TapesFailureCallback implements Runnable {
    public final TapesFragment fragment;

    public TapesFailureCallback(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
