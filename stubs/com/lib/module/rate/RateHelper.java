/*
 * Stand-in for the app-store rate prompt, which is not rebuilt here: conditions are logged and
 * the prompt is never shown.
 */
package com.lib.module.rate;

import android.util.Log;

public class RateHelper {

    public void recordCondition(String condition) {
        Log.d("RateHelper", "condition " + condition);
    }

    /** Returns whether the prompt was shown: never. */
    public boolean checkRateCondition(String condition) {
        Log.d("RateHelper", "no prompt for " + condition);
        return false;
    }
}
