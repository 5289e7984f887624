/*
 * Stand-in for the analytics service, which is not rebuilt here: each event is logged.
 */
package com.lib.module.analytics;

import android.util.Log;

import java.util.Map;

public class Analytics {

    public void onEvent(String event) {
        Log.d("Analytics", event);
    }

    public void onEvent(String event, Map<String, Object> params) {
        Log.d("Analytics", event + " " + params);
    }
}
