/*
 * Sets the TextView it was given to GONE when run, so posting it with a delay hides the bar once
 * that delay has passed.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/** Hides the connectivity bar after it has shown "back online". */
public final class HideStatusRunnable implements Runnable {
    public final SplashActivity activity;
    public final int kind;
    public final TextView statusView;

    public HideStatusRunnable(SplashActivity activity, int kind, TextView statusView) {
        this.activity = activity;
        this.kind = kind;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        // GONE also gives up the bar's space in the layout, unlike INVISIBLE.
        statusView.setVisibility(View.GONE);
    }
}
