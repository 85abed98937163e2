/*
 * Receives the outcome of one AdMob interstitial load and either shows the ad or decides whether
 * Facebook gets a turn. Both paths use AdStateHolder's static fields: admobFirst tells which
 * network went first, and fbInterstitialAd is the Facebook ad that is reused or replaced here.
 * Each path ends in a shown ad, showFbInterstitial or finishAdFlow.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.content.SharedPreferences;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Result of the on-demand AdMob interstitial load of AdStateHolder.showAd: a loaded ad is shown at
 * once (AdLifecycleListener mode 0 follows it); a failed load falls back to Facebook when AdMob was
 * this turn's first choice and isAdMobFailedFbAdsOn and isFBInterestialAdsOn are "1", else the flow
 * ends.
 */
public final class AdmobLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdStateHolder holder;

    public AdmobLoadCallback(Activity activity, AdStateHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        // The content callback is set before show, so no full-screen event of this ad is missed.
        ad.setFullScreenContentCallback(new AdLifecycleListener(activity, holder, 0));
        Myapplication.isAdsDisabled = true;
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("AdStateHolder", "ad failed to load: " + error.getMessage());
        SharedPreferences prefs = PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE);
        // showAd flips admobFirst before trying, so false here means AdMob was tried first.
        if (AdStateHolder.admobFirst
                || !PreferenceUtils.isPrefEqual(prefs, "isAdMobFailedFbAdsOn", "", "1")
                || !PreferenceUtils.isPrefEqual(prefs, "isFBInterestialAdsOn", "", "1")) {
            // Ends the flow when Facebook was the first choice and so already had its turn, or
            // when either switch is not exactly "1".
            holder.finishAdFlow(activity);
            return;
        }
        InterstitialAd fbAd = AdStateHolder.fbInterstitialAd;
        if (fbAd == null || !fbAd.isAdLoaded()) {
            if (SplashActivity.counterFBImpression == 0) {
                holder.finishAdFlow(activity);
                return;
            }
            // When no Facebook ad is ready and the impression counter is not zero, a fresh ad is
            // made from the stored id and its load is started. showFbInterstitial then runs at
            // once, while that load may still be in progress.
            AdStateHolder.fbInterstitialAd = new InterstitialAd(activity, prefs.getString("fbInterestialID", ""));
            AdStateHolder.fbInterstitialAd.loadAd();
        }
        holder.showFbInterstitial(activity);
    }
}
