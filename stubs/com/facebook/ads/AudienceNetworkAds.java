/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** Nothing to start: the stand-in has no ad service. */
    public static void initialize(Context context) {
    }
}
