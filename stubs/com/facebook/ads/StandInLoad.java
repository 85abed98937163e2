/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The load state of one ad. load() posts the failure to the main looper; when it runs, it goes to
 * the listener attached by then (through loadAd(config) or a built load config), as a listener
 * attached right after loadAd() waits for that load.
 */
final class StandInLoad {
    private final Ad ad;
    AdListener listener;
    private boolean pending;
    boolean destroyed;

    StandInLoad(Ad ad) {
        this.ad = ad;
    }

    void load() {
        if (destroyed || pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (!destroyed && listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
