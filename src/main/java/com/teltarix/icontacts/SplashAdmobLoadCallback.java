/*
 * Receives the AdMob splash interstitial's load result. It either shows the ad, hands off to the
 * Facebook splash ad, or ends the ad flow through the holder. showProgress is not used here and is
 * only carried through to the Facebook attempt.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Result of the splash AdMob interstitial load (AdStateHolder.showSplashAd): a loaded ad is shown
 * at once; a failed load tries the Facebook splash ad when AdMob came first and
 * isSplashAdmobFailedFbShow and isFBInterestialAdsOn are "1", else the flow ends.
 */
public final class SplashAdmobLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdStateHolder holder;
    public final boolean showProgress;

    public SplashAdmobLoadCallback(Activity activity, AdStateHolder holder, boolean showProgress) {
        this.activity = activity;
        this.holder = holder;
        this.showProgress = showProgress;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The full-screen callback is attached before show. AdLifecycleListener therefore gets
        // this activity and holder, with mode 0, for every event of this ad.
        ad.setFullScreenContentCallback(new AdLifecycleListener(activity, holder, 0));
        // The global isAdsDisabled flag is raised just before showing. The Facebook splash path
        // does the same when its ad shows.
        Myapplication.isAdsDisabled = true;
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Each preference is read with an empty default, which is not "1". A key that was never
        // stored therefore counts as off, and the fallback needs both keys set.
        Log.e("AdStateHolder", "ad failed to load: " + error.getMessage());
        // Only the network tried first falls back, so the two splash loads cannot bounce.
        if (AdStateHolder.splashFbFirst
                && "1".equals(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isSplashAdmobFailedFbShow", ""))
                && "1".equals(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isFBInterestialAdsOn", ""))) {
            holder.showSplashFbAd(activity, showProgress);
        } else {
            // Every path that shows no ad ends in finishAdFlow, so the splash is not left waiting
            // when no ad comes.
            holder.finishAdFlow(activity);
        }
    }
}
