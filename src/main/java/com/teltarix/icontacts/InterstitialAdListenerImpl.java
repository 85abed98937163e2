/*
 * Listens to a Facebook Audience Network interstitial and drives the ad flow whose state is kept
 * in AdStateHolder. When the ad closes or fails, the listener destroys the shared fbInterstitialAd
 * and hands control back through finishAdFlow or an AdMob fallback. While
 * SplashActivity.counterFBImpression is non-zero, it then creates a fresh InterstitialAd and posts
 * an AdReloadTask on the current thread's looper. The reload delay comes from the
 * fbInterestialsLoadtime preference in ads_data, and 1000 ms is used when that value is missing or
 * not a number. Each logged impression decrements counterFBImpression.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teltarix.icontacts.open.Myapplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialAdListenerImpl implements InterstitialAdListener {
    /**
     * In mode 0, onAdLoaded never shows the ad, and reloads use AdReloadTask kinds 1 after
     * dismissal and 0 after an error. Any other mode shows a loaded ad at once and uses kinds 3
     * and 2.
     */
    public final int mode;
    public final Activity activity;
    public final AdStateHolder adManager;

    public InterstitialAdListenerImpl(Activity activity, AdStateHolder adManager, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adManager = adManager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Checks.checkNotNullParameter(ad, "ad");
        Log.e("hellofbtesting", "onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Checks.checkNotNullParameter(ad, "ad");
        Log.e("hellofbtesting", "onInterstitialDismissed");
        // The shown ad is destroyed and the shared slot cleared before the flow finishes.
        // checkNotNull requires the slot to still hold the ad at this point.
        InterstitialAd interstitialAd = AdStateHolder.fbInterstitialAd;
        Checks.checkNotNull(interstitialAd);
        interstitialAd.destroy();
        AdStateHolder.fbInterstitialAd = null;
        adManager.finishAdFlow(activity);

        // Preload if enabled
        if (SplashActivity.counterFBImpression != 0 &&
                Checks.areEqual(PreferenceUtils.readString(activity, "ads_data", Context.MODE_PRIVATE, "isPreLoadFbInteretial", ""), "1")) {

            String placementId = PreferenceUtils.readString(activity, "ads_data", Context.MODE_PRIVATE, "fbInterestialID", "");
            // The replacement ad object is only created here, not loaded; the AdReloadTask posted
            // below runs later on this thread's looper.
            AdStateHolder.fbInterstitialAd = new InterstitialAd(activity, placementId);

            // myLooper returns null on a thread that has no looper, and checkNotNull rejects that.
            Looper looper = Looper.myLooper();
            Checks.checkNotNull(looper);
            Handler handler = new Handler(looper);
            AdReloadTask task = new AdReloadTask(mode == 0 ? 1 : 3);

            try {
                SharedPreferences prefs = activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                Checks.checkNotNull(prefs);
                prefs.edit();
                String delayStr = prefs.getString("fbInterestialsLoadtime", "");
                Checks.checkNotNull(delayStr);
                // Long.parseLong throws on the empty default, so a missing preference drops into
                // the catch and waits 1000 ms. For example, a stored "5000" delays the reload by
                // five seconds.
                handler.postDelayed(task, Long.parseLong(delayStr));
            } catch (Exception e) {
                handler.postDelayed(task, 1000L);
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Checks.checkNotNullParameter(ad, "ad");
        SplashActivity.Companion.getClass();
        // Counts down the remaining Facebook impressions. Once the count is 0, the dismiss and
        // error handlers stop creating and reloading ads.
        SplashActivity.counterFBImpression = SplashActivity.counterFBImpression - 1;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Checks.checkNotNullParameter(ad, "ad");
        Checks.checkNotNullParameter(adError, "adError");

        SharedPreferences prefs = activity != null ? PreferenceUtils.getPrefs(activity, "ads_data", Context.MODE_PRIVATE) : null;

        // Fall back to AdMob when the Facebook ad fails and the fallback is enabled
        if (PreferenceUtils.matches(prefs, "isFbFailedAdmobAdsOn", "", "1")) {
            // The AdMob path needs admobFirst set and isInterOn equal to "1". A ready interstitial
            // is then shown; if none is ready, one is loaded while SplashActivity.interImpression
            // is non-zero. Every other branch ends the flow through finishAdFlow.
            if (AdStateHolder.admobFirst) {
                prefs = activity != null ? PreferenceUtils.getPrefs(activity, "ads_data", Context.MODE_PRIVATE) : null;
                if (PreferenceUtils.matches(prefs, "isInterOn", "", "1")) {
                    if (AdStateHolder.interstitialReady) {
                        adManager.showAdmobInterstitial(activity);
                    } else {
                        SplashActivity.Companion.getClass();
                        if (SplashActivity.interImpression != 0) {
                            adManager.loadAdmobInterstitial(activity);
                        } else {
                            adManager.finishAdFlow(activity);
                        }
                    }
                } else {
                    adManager.finishAdFlow(activity);
                }
            } else {
                adManager.finishAdFlow(activity);
            }
        } else {
            adManager.finishAdFlow(activity);
        }

        SplashActivity.Companion.getClass();
        // Whichever fallback branch ran above, the failed ad is replaced and reloaded while
        // impressions remain, using the same delay rule as onInterstitialDismissed.
        if (SplashActivity.counterFBImpression != 0) {
            InterstitialAd interstitialAd = AdStateHolder.fbInterstitialAd;
            Checks.checkNotNull(interstitialAd);
            interstitialAd.destroy();

            SharedPreferences prefs2 = activity != null ? PreferenceUtils.getPrefs(activity, "ads_data", Context.MODE_PRIVATE) : null;
            // Unlike the fallback check above, this branch requires an activity, because
            // checkNotNull rejects null preferences.
            Checks.checkNotNull(prefs2);
            String placementId = prefs2.getString("fbInterestialID", "");
            Checks.checkNotNull(placementId);
            AdStateHolder.fbInterstitialAd = new InterstitialAd(activity, placementId);

            Looper looper = Looper.myLooper();
            Checks.checkNotNull(looper);
            Handler handler = new Handler(looper);
            AdReloadTask runnable = new AdReloadTask(mode == 0 ? 0 : 2);

            try {
                SharedPreferences prefs3 = activity != null ? activity.getSharedPreferences("ads_data", Context.MODE_PRIVATE) : null;
                Checks.checkNotNull(prefs3);
                prefs3.edit();
                String dateTime = prefs3.getString("fbInterestialsLoadtime", "");
                Checks.checkNotNull(dateTime);
                handler.postDelayed(runnable, Long.parseLong(dateTime));
            } catch (Exception e) {
                handler.postDelayed(runnable, 1000L);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Checks.checkNotNullParameter(ad, "ad");
        Log.e("hellofbtesting", "onAdLoaded");
        // In mode 0 a loaded ad is left unshown. Other modes set Myapplication.isAdsDisabled and
        // show the ad, but only if the shared slot holds an ad that reports it is loaded.
        if (mode == 0) {
            return;
        }
        InterstitialAd interstitialAd = AdStateHolder.fbInterstitialAd;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Myapplication.isAdsDisabled = true;
            InterstitialAd ad2 = AdStateHolder.fbInterstitialAd;
            Checks.checkNotNull(ad2);
            ad2.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Checks.checkNotNullParameter(ad, "ad");
    }
}
