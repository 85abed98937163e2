/*
 * Ad callbacks post this with a delay. run checks the activity and the ads_data flag only when it
 * runs, so closing the screen or switching the flag off during the wait stops the preload.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;

/**
 * Preloads the AdMob interstitial again, 2 s after a failed show (kinds 2, 4, from
 * AdLifecycleListener) or a failed preload (kind 3, from DelayedAdCallback), when
 * isPreLoadInterestials is "1", while the activity is not finishing.
 */
public final class DelayedRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null or finishing activity ends the run here, so no ad loads for a closed screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (PreferenceUtils.isPrefEqual(PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE), "isPreLoadInterestials", "", "1")) {
            AdStateHolder.loadInterstitial(activity);
        }
    }
}
