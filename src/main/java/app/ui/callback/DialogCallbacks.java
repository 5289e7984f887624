package app.ui.callback;

/**
 * Shared dialog callbacks.
 */
public class DialogCallbacks {
    /** Does nothing after the dialog's step succeeded. */
    public static final Runnable EMPTY = () -> {
    };
}
