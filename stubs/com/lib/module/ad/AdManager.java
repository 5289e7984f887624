/*
 * Stand-in for the ad module: ad services are not rebuilt here. Banners and interstitials show
 * nothing and report that nothing was shown; a reward ad reports the reward as earned, so the
 * action it gates runs.
 */
package com.lib.module.ad;

import android.util.Log;
import android.view.ViewGroup;

public class AdManager {
    private static final String TAG = "AdManager";

    public void preload(String position, AdCallback callback) {
        Log.d(TAG, "preload " + position);
    }

    public void showBanner(String position, ViewGroup container) {
        Log.d(TAG, "no banner for " + position);
    }

    /** Returns whether an ad was shown: never. */
    public boolean showInterstitial(String position, AdCallback callback) {
        Log.d(TAG, "no interstitial for " + position);
        return false;
    }

    /** Runs onReward at once, as after a rewarded ad watched to the end. */
    public void showRewardAd(String position, Runnable onReward) {
        Log.d(TAG, "reward earned for " + position);
        onReward.run();
    }
}
