/*
 * Reacts to a shown app-open ad through static AppOpenManager flags and the manager instance.
 * Showing sets isAdShowing and drops the loading dialog. Dismissal and show failure share adOver,
 * which clears the manager's ad so it cannot be shown twice. It then either hands control back to
 * a waiting splash or just drops the dialog.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.teltarix.icontacts.open.AppOpenManager;
import com.teltarix.icontacts.open.Myapplication;

/**
 * Events of a shown app-open ad. Once it is shown the loading dialog goes; when it is dismissed or
 * fails to show, the ad is used up, a waiting splash is released (AppOpenAdTask) and, with
 * isPreLoadOpenAds "1", the next ad is fetched (AppOpenRunnable kind 2).
 */
public final class OpenAdDismissCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public OpenAdDismissCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isAdShowing = true;
        AppOpenManager.dismissLoadingDialog();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adOver();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adOver();
    }

    /**
     * The ad is cleared first, so the AppOpenAdTask and preload runs that follow see no loaded ad.
     */
    private void adOver() {
        AppOpenManager.isAdShowing = false;
        manager.isAdLoaded = false;
        manager.appOpenAd = null;
        if (Myapplication.isAdActivityOpen) {
            // Cleared before the task runs, so a waiting splash is released only once.
            Myapplication.isAdActivityOpen = false;
            new AppOpenAdTask(manager, 1).run();
        } else {
            AppOpenManager.dismissLoadingDialog();
        }
        Activity activity = AppOpenManager.currentActivity;
        // Preloading needs a current activity to read the "ads_data" preferences; without one, no
        // new ad is fetched.
        if (activity != null && PreferenceUtils.isPrefEqual(PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE), "isPreLoadOpenAds", "", "1")) {
            new AppOpenRunnable(manager, 2).run();
        }
    }
}
