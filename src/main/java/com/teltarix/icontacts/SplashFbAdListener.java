/*
 * Mirrors SplashAdmobLoadCallback for the Facebook interstitial. It keeps the InterstitialAd it
 * listens to so it can check, show and destroy that same object. Every terminal event leads either
 * to holder.finishAdFlow or to the AdMob fallback.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.teltarix.icontacts.open.Myapplication;

/**
 * Events of the splash Facebook interstitial (AdStateHolder.showSplashFbAd): shown once loaded; the
 * flow ends when it is dismissed; on an error the AdMob splash ad is tried when Facebook came first
 * and isSplashFbFailedAdmobShow and isInterOn are "1", else the flow ends.
 */
public final class SplashFbAdListener implements InterstitialAdListener {
    public final Activity activity;
    public final AdStateHolder holder;
    public final boolean showProgress;
    public final InterstitialAd ad;

    public SplashFbAdListener(Activity activity, AdStateHolder holder, boolean showProgress, InterstitialAd ad) {
        this.activity = activity;
        this.holder = holder;
        this.showProgress = showProgress;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad loaded) {
        // The callback's Ad argument is ignored in favour of the held ad. If the held ad reports
        // that it is not loaded, nothing is shown and the flow ends.
        if (ad.isAdLoaded()) {
            Myapplication.isAdsDisabled = true;
            ad.show();
        } else {
            holder.finishAdFlow(activity);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad shown) {
    }

    @Override
    public void onInterstitialDismissed(Ad dismissed) {
        // The ad is destroyed before the flow moves on, once it has been dismissed and cannot be
        // shown again.
        ad.destroy();
        holder.finishAdFlow(activity);
    }

    @Override
    public void onError(Ad failed, AdError adError) {
        // Only the network tried first falls back, so the two splash loads cannot bounce.
        if (!AdStateHolder.splashFbFirst
                && "1".equals(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isSplashFbFailedAdmobShow", ""))
                && "1".equals(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isInterOn", ""))) {
            // The splashFbFirst test here is the negation of the one in SplashAdmobLoadCallback.
            // For any value of the flag, only one of the two callbacks can fall back to the other
            // network.
            holder.showSplashAd(activity, showProgress);
        } else {
            holder.finishAdFlow(activity);
        }
    }

    @Override
    public void onAdClicked(Ad clicked) {
    }

    @Override
    public void onLoggingImpression(Ad logged) {
        // Each logged impression lowers the static SplashActivity.counterFBImpression by one. This
        // class never reads the counter.
        SplashActivity.counterFBImpression--;
    }
}
