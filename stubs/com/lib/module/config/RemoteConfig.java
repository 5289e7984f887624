/*
 * Stand-in for the remote config service, which is not rebuilt here: a local switch per key,
 * off unless set.
 */
package com.lib.module.config;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class RemoteConfig {
    private static final Set<String> enabled = new HashSet<>();

    public static void setEnabled(String key, boolean on) {
        if (on) {
            enabled.add(key);
        } else {
            enabled.remove(key);
        }
    }

    public static boolean isEnabled(Context context, String key) {
        return enabled.contains(key);
    }
}
