package app.paint.picker;

/**
 * On the main thread once ResultSuccessCallback is done: shows the list.
 */
public final class ResultFailureCallback implements Runnable {
    public final StraightLineFragment fragment;

    public ResultFailureCallback(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
