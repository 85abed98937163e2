/*
 * Handles Facebook native ad events for one placement, given by the manager, activity, frame
 * layout and position it was built with. A load shows the ad in that layout. An impression clears
 * the manager's facebookAd and, when flags in the "ads_data" preferences allow, starts loading the
 * next ad. An error falls back to AdMob when the manager puts Facebook first, using a cached ad or
 * a fresh load. Each flag check compares a stored string with "1", using an empty string as the
 * default.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.teltarix.icontacts.open.Myapplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class NativeAdEventHandler implements NativeAdListener {
    @Override
    public final void onAdClicked(Ad ad) {
        // Clicking an ad disables ads through a new Myapplication instance.
        new Myapplication().disableAds();
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        manager.showFacebookAd(activity, layout, position);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // Cleared before the flag checks, so the current ad is dropped even when no replacement
        // gets loaded.
        manager.facebookAd = null;
        // isFBNativeAdsOn, isAdsOn and isStartScreenOn must all read "1". With a null activity the
        // preferences argument is null, and the result then depends on PreferenceUtils.
        if (PreferenceUtils.isValueEqual(activity != null ? PreferenceUtils.getPreferences(
                activity, "ads_data", Context.MODE_PRIVATE) : null, "isFBNativeAdsOn", "", "1") && PreferenceUtils.isValueEqual(activity != null ? PreferenceUtils.getPreferences(
                activity, "ads_data", Context.MODE_PRIVATE) : null, "isAdsOn", "", "1")) {
            if (PreferenceUtils.isValueEqual(activity != null ? PreferenceUtils.getPreferences(
                    activity, "ads_data", Context.MODE_PRIVATE) : null, "isStartScreenOn", "", "1")) {
                manager.loadFacebookNativeAd(activity);
            }
        }
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

    public final NativeAdManager manager;

    public final Activity activity;

    public final FrameLayout layout;

    public final int position;

    public NativeAdEventHandler(NativeAdManager manager, Activity activity, FrameLayout layout, int position) {
        this.manager = manager;
        this.activity = activity;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
        // The AdMob fallback runs only when Facebook is the primary source and both isNativeOn and
        // isFbFailedAdmobAdsOnNative are "1". Otherwise the failure is only logged.
        if (manager.facebookFirst) {
            if (PreferenceUtils.isValueEqual(activity != null ? PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE) : null, "isNativeOn", "", "1") && PreferenceUtils.isValueEqual(activity != null ? PreferenceUtils.getPreferences(activity, "ads_data", Context.MODE_PRIVATE) : null, "isFbFailedAdmobAdsOnNative", "", "1")) {
                // Fall back to a cached AdMob ad first, then to loading a new one
                if (manager.firstCachedAdmobAd != null) {
                    manager.showAdmobAd(activity, layout, manager.firstCachedAdmobAd, position);
                    // Each cached ad is cleared once it is shown, so it is used at most once.
                    manager.firstCachedAdmobAd = null;
                } else if (manager.secondCachedAdmobAd != null) {
                    manager.showAdmobAd(activity, layout, manager.secondCachedAdmobAd, position);
                    manager.secondCachedAdmobAd = null;
                } else if (SplashActivity.nativeImpression != 0) {
                    SplashActivity.nativeImpression = SplashActivity.nativeImpression - 1;
                    // The flag flips on every fresh load, so loadAdmobAd and loadAdmobAdAlt take
                    // turns, with loadAdmobAd going first while the flag is false.
                    if (manager.alternateLoad) {
                        manager.alternateLoad = false;
                        manager.loadAdmobAdAlt(activity, layout, position);
                    } else {
                        manager.alternateLoad = true;
                        manager.loadAdmobAd(activity, layout, position);
                    }
                }
            }
        }
    }
}
