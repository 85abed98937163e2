/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it is never shown. */
public class InterstitialAd implements Ad {
    private final StandInLoad state = new StandInLoad(this);

    /**
     * Context and placement id are ignored, where the SDK uses them for its request.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        state.load();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        state.load();
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Always false here. The SDK reports true after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing: there is never a loaded ad. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        state.destroyed = true;
        state.listener = null;
    }

    /** A load config; building one attaches its listener to this ad. */
    public final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            state.listener = listener;
            return new InterstitialLoadAdConfig();
        }
    }

    public static final class InterstitialLoadAdConfig {
        InterstitialLoadAdConfig() {
        }
    }
}
