/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

/** A native ad that never loads; its assets stay null. */
public abstract class NativeAdBase implements Ad {
    private final StandInLoad state = new StandInLoad(this);

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * The config is not read: the listener comes from build(), which sets it on this ad, so
     * building another config swaps it.
     */
    public void loadAd(NativeLoadAdConfig config) {
        state.load();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /** A load config; building one attaches its listener to this ad. */
    public final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            state.listener = listener;
            return new NativeLoadAdConfig();
        }
    }

    public static final class NativeLoadAdConfig {
        NativeLoadAdConfig() {
        }
    }
}
