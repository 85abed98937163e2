/*
 * Posted after the splash delay with the next screen's intent already built. The mode decides
 * between running the splash ad first and going straight on.
 */
package com.teltarix.icontacts;

import android.content.Intent;

/**
 * The splash's next step after its delay. Modes 0 and 2 (ads off, or no splash ad) open the next
 * screen; mode 1 first runs the splash interstitial, then opens it.
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;
    public final Intent intent;
    public final int mode;

    public SplashDelayRunnable(SplashActivity activity, Intent intent, int mode) {
        this.activity = activity;
        this.intent = intent;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            // The lambda hands openNext to loadSplashAd as its continuation, so the ad code
            // decides when the next screen opens.
            new AdStateHolder().loadSplashAd(activity, () -> openNext(activity, intent), true);
        } else {
            openNext(activity, intent);
        }
    }

    static void openNext(SplashActivity activity, Intent intent) {
        // finish follows startActivity so the splash leaves the back stack and Back does not
        // return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
