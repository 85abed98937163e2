package com.teltarix.icontacts;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

  public final class DelayedAdCallback extends ResultCallback2 {
    public final Activity activity;

    public DelayedAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object config) {
        AdStateHolder.interstitialAd = (LoadedInterstitial) config;
        AdStateHolder.interstitialReady = true;
    }

    @Override
    public final void onAttempt(EventArgs payload) {
        Looper looper = Looper.myLooper();
        NullChecks.checkNotNull(looper);
        new Handler(looper).postDelayed(new DelayedRunnable(this.activity, 3), 2000L);
    }

}
