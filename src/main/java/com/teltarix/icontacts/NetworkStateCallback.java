/*
 * Re-checks connectivity each time it runs and passes the result to showHideInternet, so it does
 * not depend on any state captured when it was posted.
 */
package com.teltarix.icontacts;

/** On a connectivity change, updates the screen's connectivity bar. */
public final class NetworkStateCallback implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public NetworkStateCallback(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showHideInternet(activity.isNetworkAvailable(activity));
    }
}
