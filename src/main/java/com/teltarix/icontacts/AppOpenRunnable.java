package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;

import com.teltarix.icontacts.open.AppOpenManager;

/**
 * Runs one of three AppOpenManager actions, chosen by kind. 0 fetches an ad. 1 refetches only when
 * no ad is loaded and isPreLoadOpenAds in ads_data is not "0". Any other value clears
 * appOpenAd and then fetches.
 */
public final class AppOpenRunnable implements Runnable {

    public final int kind;
    public final AppOpenManager manager;

    public AppOpenRunnable(AppOpenManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        AppOpenManager appOpenManager = this.manager;
        switch (kind) {
            case 0:
                Checks.checkNotNull(appOpenManager, "this$0");
                appOpenManager.fetchAd();
                return;
            case 1:
                Checks.checkNotNull(appOpenManager, "this$0");
                if (!appOpenManager.isAdLoaded) {
                    Activity currentActivity = AppOpenManager.currentActivity;
                    // When there is no current activity, null is passed in place of the
                    // preferences.
                    if (!PreferenceUtils.isValueEqual(currentActivity != null ? PreferenceUtils.getPrefs(currentActivity, "ads_data", Context.MODE_PRIVATE) : null, "isPreLoadOpenAds", "", "0")) {
                        appOpenManager.appOpenAd = null;
                        appOpenManager.fetchAd();
                        return;
                    }
                    return;
                }
                return;
            default:
                Checks.checkNotNull(appOpenManager, "this$0");
                appOpenManager.appOpenAd = null;
                appOpenManager.fetchAd();
                return;
        }
    }
}
