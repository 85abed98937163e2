/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Where a native ad's image or icon would go; it stays empty. */
public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
