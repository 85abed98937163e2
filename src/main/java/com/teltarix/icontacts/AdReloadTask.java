/*
 * Reads the shared ad slot when it runs, not when it is made, so it loads whichever ad sits there
 * at that moment.
 */
package com.teltarix.icontacts;

import com.facebook.ads.InterstitialAd;

/**
 * Loads the fresh Facebook interstitial that InterstitialAdListenerImpl put in
 * AdStateHolder.fbInterstitialAd after an error (kinds 0, 2) or a dismissal (kinds 1, 3).
 */
public final class AdReloadTask implements Runnable {
    public final int kind;

    public AdReloadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        InterstitialAd ad = AdStateHolder.fbInterstitialAd;
        // A null slot or an ad that is already loaded is skipped, so repeat runs never start a
        // second load.
        if (ad != null && !ad.isAdLoaded()) {
            ad.loadAd();
        }
    }
}
