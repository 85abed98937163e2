/*
 * The constructor publishes the notification's call in two static fields, so the holder made most
 * recently wins. The speech engine is also static: it is created lazily on the first announcement
 * and then reused by every later holder. announceDelayed makes sure the engine exists and hands
 * the text to scheduleSpeech, which posts a DelayedAction on the main thread. speak is the step
 * that finally talks.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Holds the data of the incoming-call notification being shown and speaks the caller announcement.
 * The ringing call it holds is the one the notification buttons answer or reject.
 */
public final class CallHolder {
    /** The ringing call of the latest incoming notification. */
    public static CallModel callModel;
    public static CallModel activeCall;
    private static TextToSpeech textToSpeech;

    public final Context context;
    public final CallNotificationData callData;
    /** Myapplication creates this high-importance channel at start. */
    public final String channelId;

    public CallHolder(Context context, CallNotificationData callNotificationData) {
        this.context = context;
        this.callData = callNotificationData;
        this.channelId = context.getString(R.string.app_name);
        callModel = callNotificationData.callModel;
        activeCall = callNotificationData.callModel;
    }

    /** Speaks text after delay ms, then again every delay ms while "isOpen" is not "0". */
    public final void announceDelayed(int delay, String text) {
        if (textToSpeech == null) {
            // The engine is built once per process from the application context, so it holds that
            // context rather than this holder's.
            textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
                // The language chosen on the announcer's language screen ("" = the device's).
                String tag = PrefsHelper.getString("language");
                // If initialisation fails, the language is left unset.
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    textToSpeech.setLanguage(tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag));
                }
            });
        }
        scheduleSpeech(delay, text);
    }

    public final void scheduleSpeech(int delay, String text) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, text, delay, 0), delay);
    }

    public static void speak(CallHolder callHolder, String text) {
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops whatever is still being spoken, so repeats replace each other
            // instead of queueing; if no engine exists yet, nothing is said.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "call_announcer");
        }
    }
}
