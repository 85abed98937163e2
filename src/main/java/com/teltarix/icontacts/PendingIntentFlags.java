/*
 * Holds FLAG_IMMUTABLE on API 23 and up and 0 below, ready to OR into PendingIntent flags.
 */
package com.teltarix.icontacts;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int immutableFlags;

    static {
        immutableFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
