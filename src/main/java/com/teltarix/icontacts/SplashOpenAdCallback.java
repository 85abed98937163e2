/*
 * Acts as the app-open ad's finish hook for the splash: when invoked, it opens the prepared next
 * screen.
 */
package com.teltarix.icontacts;

import android.content.Intent;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Continues the splash once the app-open ad is over or has failed: opens the next screen, once.
 */
public final class SplashOpenAdCallback implements OpenAdFinishListener {
    public final SplashActivity activity;
    public final Intent intent;

    public SplashOpenAdCallback(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void invoke() {
        // The static slot is cleared only while it still points to this callback, so a newer
        // listener registered in the meantime is not wiped.
        if (Myapplication.openAdFinishListener == this) {
            Myapplication.openAdFinishListener = null;
        }
        SplashDelayRunnable.openNext(activity, intent);
    }
}
