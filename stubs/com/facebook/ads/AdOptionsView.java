/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad-choices badge of a native ad; empty, as no ad is ever shown. */
public class AdOptionsView extends LinearLayout {
    /**
     * Both ad arguments are ignored. The SDK's view shows the ad-choices icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
