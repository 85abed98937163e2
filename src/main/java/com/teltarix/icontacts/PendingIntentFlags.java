package com.teltarix.icontacts;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int immutableFlags;

    static {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get 0.
        int flag = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0; // FLAG_IMMUTABLE or 0
        immutableFlags = flag;
    }
}
