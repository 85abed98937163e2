/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It never serves an ad: every load ends in its failure callback, posted to the main looper.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads;

/** Result of a full-screen ad load; only {@link #onAdFailedToLoad} is ever called. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
