/*
 * Static helper that asks the ConnectivityManager whether the active network is metered.
 */
package com.teltarix.icontacts;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    public static boolean isMetered(ConnectivityManager connectivityManager) {
        boolean metered;
        metered = connectivityManager.isActiveNetworkMetered();
        return metered;
    }
}
