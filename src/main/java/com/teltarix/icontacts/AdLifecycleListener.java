/*
 * Full-screen ad callback whose behaviour depends on an integer mode: 0 or 1, with any other mode
 * turning every callback into a no-op. When an ad fails to show, it schedules a delayed follow-up
 * and then either ends the ad flow or shows a Facebook interstitial, depending on stored
 * preferences and shared state in AdStateHolder. When an ad is dismissed, it may preload the next
 * interstitial and then ends the flow. Impressions decrement SplashActivity's shared counter. Mode
 * 1 also clears the cached AdMob interstitial on show, on impression and on dismissal.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdLifecycleListener extends FullScreenContentCallback {

    /**
     * 0 and 1 are the only modes with behaviour; for example, mode 2 makes every callback return
     * without doing anything.
     */
    public final int mode;
    /**
     * Stored as Object and cast to Activity at each use.
     */
    public final Object context;
    /**
     * Stored as Object and cast to AdStateHolder at each use.
     */
    public final Object listener;

    public AdLifecycleListener(Activity activity, AdStateHolder adManager, int mode) {
        super();
        this.mode = mode;
        this.context = activity;
        this.listener = adManager;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        Object manager = this.listener;
        switch (mode) {
            case 0:
            case 1:
                // The handler is bound to the looper of the thread that delivers the failure
                // callback.
                Handler handler = new Handler(Looper.myLooper());
                Activity activity = (Activity) context;
                // Mode 0 schedules DelayedRunnable(activity, 2) and mode 1 schedules
                // DelayedRunnable(activity, 4), both 2000 ms later. The runnable is posted before
                // the fallback decision, so it runs whichever branch follows.
                handler.postDelayed(new DelayedRunnable(activity, mode == 0 ? 2 : 4), 2000L);
                // Falls back to a Facebook interstitial only when the stored flags allow it.
                if (!PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        || AdStateHolder.admobFirst
                        || !PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        || !PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")) {
                    ((AdStateHolder) manager).finishAdFlow(activity);
                    return;
                }
                // Past the preference gate, the shared Facebook interstitial decides the path: if
                // it is loaded, it is shown straight away.
                InterstitialAd interstitialAd = AdStateHolder.fbInterstitialAd;
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    // With no loaded ad and a zero Facebook impression counter, the flow ends
                    // without creating a new ad.
                    if (SplashActivity.counterFBImpression == 0) {
                        ((AdStateHolder) manager).finishAdFlow(activity);
                        return;
                    }
                    SharedPreferences preferences = activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null;
                    // A new ad is created with the unit id stored under "fbInterestialID", or an
                    // empty string if that key is missing.
                    AdStateHolder.fbInterstitialAd = new InterstitialAd(activity, preferences.getString("fbInterestialID", ""));
                    AdStateHolder.fbInterstitialAd.loadAd();
                    ((AdStateHolder) manager).showFbInterstitial(activity);
                    return;
                }
                ((AdStateHolder) manager).showFbInterstitial(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0: {
                Activity activity = (Activity) context;
                // The next interstitial is preloaded only when all three stored flags equal "1",
                // one of them being isPreLoadInterestials. The flow ends either way.
                if (PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "isPreLoadInterestials", "", "1")) {
                    AdStateHolder.loadInterstitial(activity);
                }
                ((AdStateHolder) listener).finishAdFlow(activity);
                return;
            }
            case 1: {
                Activity activity = (Activity) context;
                if (PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "isPreLoadInterestials", "", "1")) {
                    AdStateHolder.loadInterstitial(activity);
                }
                // Clears the shared AdMob interstitial after it is dismissed, so the next request
                // starts from an empty slot.
                AdStateHolder.interstitialReady = false;
                AdStateHolder.interstitialAd = null;
                ((AdStateHolder) listener).finishAdFlow(activity);
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // Clears the shared interstitial as soon as it is shown, even before dismissal.
                AdStateHolder.interstitialReady = false;
                AdStateHolder.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.mode) {
            case 0:
                // Both modes count impressions down on the shared SplashActivity counter, one
                // decrement per impression callback.
                SplashActivity.interImpression--;
                return;
            case 1:
                AdStateHolder.interstitialReady = false;
                AdStateHolder.interstitialAd = null;
                SplashActivity.interImpression--;
                return;
            default:
                return;
        }
    }
}
