/*
 * Interstitial load callback for one activity. A loaded ad is published into the static
 * AdStateHolder fields and flagged ready. A failed load schedules a DelayedRunnable for the same
 * activity on the current thread's looper.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

  public final class DelayedAdCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public DelayedAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdStateHolder.interstitialAd = ad;
        AdStateHolder.interstitialReady = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Looper looper = Looper.myLooper();
        Checks.checkNotNull(looper);
        // The delay is in milliseconds, so the follow-up runs two seconds after the failure.
        new Handler(looper).postDelayed(new DelayedRunnable(this.activity, 3), 2000L);
    }

}
