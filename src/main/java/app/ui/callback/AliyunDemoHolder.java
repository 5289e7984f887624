/*
 * Keeps one final reference to an AliyunDemoActivity and has no behavior of its own.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.AliyunDemoActivity;

public final class AliyunDemoHolder {
    public final AliyunDemoActivity activity;

    public AliyunDemoHolder(AliyunDemoActivity activity) {
        this.activity = activity;
    }
}
