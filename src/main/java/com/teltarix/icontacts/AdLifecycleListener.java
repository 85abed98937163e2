package com.teltarix.icontacts;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdLifecycleListener extends AdListenerBase {

    public final int mode;
    public final Object context;
    public final Object listener;

    public AdLifecycleListener(Activity activity, AdManager adManager, int mode) {
        super();
        this.mode = mode;
        this.context = activity;
        this.listener = adManager;
    }

    public AdLifecycleListener(AbstractAdViewAdapter abstractAdViewAdapter, AdapterInstance adapterInstance) {
        super();
        this.mode = 2;
        this.context = abstractAdViewAdapter;
        this.listener = adapterInstance;
    }

    @Override
    public final void onAdLoadRequested(AdRequestParams adRequestParams) {
        int mode = this.mode;
        Object manager = this.listener;
        switch (mode) {
            case 0:
            case 1:
                Handler handler = new Handler(Looper.myLooper());
                Activity activity = (Activity) context;
                handler.postDelayed(new DelayedRunnable(activity, mode == 0 ? 2 : 4), 2000L);
                // Falls back to a Facebook interstitial only when the stored flags allow it.
                if (!PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        || AdManager.isShowingAd
                        || !PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        || !PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")) {
                    ((AdManager) manager).finishAdFlow(activity);
                    return;
                }
                InterstitialAd interstitialAd = AdManager.fbInterstitialAd;
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    if (SplashActivity.counterFBImpression == 0) {
                        ((AdManager) manager).finishAdFlow(activity);
                        return;
                    }
                    SharedPreferences preferences = activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null;
                    AdManager.fbInterstitialAd = new InterstitialAd(activity, preferences.getString("fbInterestialID", ""));
                    AdManager.fbInterstitialAd.loadAd();
                    ((AdManager) manager).showFbInterstitial(activity);
                    return;
                }
                ((AdManager) manager).showFbInterstitial(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.mode) {
            case 0: {
                Activity activity = (Activity) context;
                if (PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "isPreLoadInterestials", "", "1")) {
                    AdManager.preloadInterstitial(activity);
                }
                ((AdManager) listener).finishAdFlow(activity);
                return;
            }
            case 1: {
                Activity activity = (Activity) context;
                if (PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "", "", "1")
                        && PreferenceUtils.matchesValue(activity != null ? PreferenceUtils.getPreferences(activity, "", 0) : null, "isPreLoadInterestials", "", "1")) {
                    AdManager.preloadInterstitial(activity);
                }
                AdManager.interstitialReady = false;
                AdManager.interstitialAd = null;
                ((AdManager) listener).finishAdFlow(activity);
                return;
            }
            default: {
                AdapterHolder adapterHolder = (AdapterHolder) this.listener;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdsLogger.info("Adapter called onAdClosed.");
                try {
                    ((RemoteAdListener) adapterHolder.remoteListener).onAdClosed();
                } catch (RemoteException e) {
                    AdsLogger.warn("#007 Could not call remote method.", e);
                }
                return;
            }
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                AdManager.interstitialReady = false;
                AdManager.interstitialAd = null;
                return;
            default:
                AdapterHolder adapterHolder = (AdapterHolder) this.listener;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdsLogger.info("Adapter called onAdOpened.");
                try {
                    ((RemoteAdListener) adapterHolder.remoteListener).onAdOpened();
                    return;
                } catch (RemoteException e) {
                    AdsLogger.warn("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public final void onAdImpressed() {
        switch (this.mode) {
            case 0:
                SplashActivity.interImpression--;
                return;
            case 1:
                AdManager.interstitialReady = false;
                AdManager.interstitialAd = null;
                SplashActivity.interImpression--;
                return;
            default:
                return;
        }
    }
}
