/*
 * Reacts to native ad events for a NativeAdManager. It logs loads, errors and downloaded media,
 * and turns ads off through Myapplication when an ad is clicked. On each logged impression it
 * clears the manager's current ad and may ask it to load a fresh one for the stored activity.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.teltarix.icontacts.open.Myapplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class NativeAdListenerImpl implements NativeAdListener {
    public final NativeAdManager owner;
    public final Activity activity;

    public NativeAdListenerImpl(NativeAdManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    public void onError(Ad ad, AdError adError) {
        Checks.checkNotNullParameter(ad, "");
        Checks.checkNotNullParameter(adError, "adError");
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
    }

    public void onAdLoaded(Ad ad) {
        Checks.checkNotNullParameter(ad, "");
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
    }

    public void onAdClicked(Ad ad) {
        Checks.checkNotNullParameter(ad, "");
        new Myapplication();
        Myapplication.disableAds();

        Log.d("TAG", "Native ad clicked!");
    }

    public void onLoggingImpression(Ad ad) {
        Checks.checkNotNullParameter(ad, "");
        // The spent ad is dropped whether or not a new one is requested.
        this.owner.facebookAd = null;
        Activity activity = this.activity;
        // Each check reads preferences only when an activity is held, passing null otherwise; a
        // reload needs all three lookups to equal "1", the last one for isStartScreenOn.
        if (PreferenceUtils.valueEquals(activity != null ? PreferenceUtils.getPreferences(activity, "", Context.MODE_PRIVATE) : null, "", "", "1")) {
            Activity activity2 = this.activity;
            if (PreferenceUtils.valueEquals(activity2 != null ? PreferenceUtils.getPreferences(activity2, "", Context.MODE_PRIVATE) : null, "", "", "1")) {
                Activity activity3 = this.activity;
                if (PreferenceUtils.valueEquals(activity3 != null ? PreferenceUtils.getPreferences(activity3, "", Context.MODE_PRIVATE) : null, "isStartScreenOn", "", "1")) {
                    this.owner.loadFacebookNativeAd(this.activity);
                }
            }
        }
        Log.d("TAG", "Native ad impression logged!");
    }

    public void onMediaDownloaded(Ad ad) {
        Checks.checkNotNullParameter(ad, "");
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
