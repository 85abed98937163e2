/*
 * Connects connectivity broadcasts to a plain Runnable: onReceive ignores the context and intent
 * and only runs the callback, so any screen can reuse this receiver to re-check network state.
 */
package com.teltarix.icontacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for CONNECTIVITY_ACTION: runs its callback on each change (and on the current state,
 * which the system delivers at registration). The callbacks read the state themselves.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Runnable callback;
    public final int kind;

    public ConnectivityReceiver(Runnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.run();
    }
}
