/*
 * Takes the result of an app-open ad request and keeps the manager's appOpenAd and isAdLoaded in
 * step: both are set together on success and cleared together on failure.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.teltarix.icontacts.open.AppOpenManager;
import com.teltarix.icontacts.open.Myapplication;

/**
 * Result of AppOpenManager.fetchAd. A loaded ad is kept on the manager and shown at once while the
 * splash waits for it (Myapplication.isAdActivityOpen). A failed load releases a waiting splash
 * (AppOpenAdTask: dismiss the dialog, invoke Myapplication.openAdFinishListener) and, with
 * isPreLoadOpenAds "1", tries again after the manager's adsLoadTime (AppOpenRunnable kind 1).
 */
public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public OpenAdLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Stored before showAdIfAvailable, so that call finds this ad.
        manager.appOpenAd = ad;
        manager.isAdLoaded = true;
        if (Myapplication.isAdActivityOpen) {
            manager.showAdIfAvailable();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("AppOpenManager", "ad failed to load: " + error.getMessage());
        manager.isAdLoaded = false;
        manager.appOpenAd = null;
        Activity activity = AppOpenManager.currentActivity;
        // isAdActivityOpen is read and then cleared, so a waiting splash is released only once.
        if (Myapplication.isAdActivityOpen) {
            Myapplication.isAdActivityOpen = false;
            new AppOpenAdTask(manager, 0).run();
        } else if (activity != null && !Checks.areEqual(PreferenceUtils.getString(activity, "ads_data", Context.MODE_PRIVATE, "isOpenAdsDialogHide", ""), "1")) {
            AppOpenManager.dismissLoadingDialog();
        }
        if (activity != null && PreferenceUtils.isPrefEqual(PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE), "isPreLoadOpenAds", "", "1")) {
            // The retry is posted on the main looper after getAdsLoadTime milliseconds rather than
            // run at once, so repeated failures do not fire requests back to back.
            new Handler(Looper.getMainLooper()).postDelayed(new AppOpenRunnable(manager, 1), manager.getAdsLoadTime());
        }
    }
}
