/*
 * Checks connectivity once per call and answers through one of the two callback methods.
 */
package app;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Tells whether the device is online.
 */
public class NetworkChecker {

    /**
     * Exactly one callback method runs, on the caller's thread, before this returns.
     */
    public void check(Callback callback) {
        if (NetworkUtils.isConnected()) {
            callback.success();
        } else {
            callback.failure();
        }
    }

    public interface Callback {
        void success();

        void failure();
    }
}
