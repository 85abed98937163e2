/*
 * Static wrappers that forward straight to newer Android platform calls. They register a
 * non-exported receiver query, create a high-importance reminder notification channel, build a
 * Typeface from a file descriptor, set battery and storage job constraints, and create a one-shot
 * vibration. None of them checks the API level.
 */
package com.teltarix.icontacts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.VibrationEffect;

import java.io.FileDescriptor;

public abstract class ApiCompat {

    /**
     * A null receiver registers nothing; the call only returns the current sticky broadcast that
     * matches the filter, or null if there is none.
     */
    public static Intent registerReceiverCompat(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The user-visible channel name is fixed, so callers choose only the id.
     */
    public static NotificationChannel createReminderChannel(String id) {
        return new NotificationChannel(id, "Reminder Calls", NotificationManager.IMPORTANCE_HIGH);
    }
    /** Does nothing. */
    public static void noop() {}

    public static Typeface.Builder createTypefaceBuilder(FileDescriptor descriptor) {
        return new Typeface.Builder(descriptor);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean storageNotLow) {
        builder.setRequiresStorageNotLow(storageNotLow);
    }

    /**
     * Only the duration is up to the caller; DEFAULT_AMPLITUDE leaves the strength to the device.
     */
    public static VibrationEffect createOneShotVibration(long durationMillis) {
        return VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE);
    }

}
