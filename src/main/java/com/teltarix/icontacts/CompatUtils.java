/*
 * Static helpers that each set options on a NotificationChannel passed in by the caller. They
 * change only that object; creating the channel is left to the caller.
 */
package com.teltarix.icontacts;

import android.app.NotificationChannel;

/**
 * API-26 helpers for the call-reminder notification channel, run before the channel is created.
 */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** Describes the channel in the system's notification settings. */
    public static void applyChannelOptions(NotificationChannel channel) {
        channel.setDescription("Reminders to call back a number");
    }

    /** A reminder alerts like a missed call: lights and vibration. */
    public static void applyChannelDefaults(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
    }
}
