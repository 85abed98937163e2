/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It never serves an ad: every load ends in its failure callback, posted to the main looper.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: the stand-in has no ad service. */
    public static void initialize(Context context) {
    }
}
