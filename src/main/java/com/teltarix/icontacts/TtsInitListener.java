/*
 * Init callback for the announcer screen's TextToSpeech. It configures the engine held in the
 * activity's tts field and hooks the completion of utterances.
 */
package com.teltarix.icontacts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.teltarix.icontacts.setting.Call_announcerActivity;

import java.util.Locale;

/**
 * Readies the announcer screen's speech engine: sets the language chosen on the language screen
 * ("language", a language tag; unset = the device's language), and once an announcement has been
 * spoken, stops the preview vibration on the main thread (WorkerDelegateTask kind 28).
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Call_announcerActivity target;

    public TtsInitListener(Call_announcerActivity target) {
        this.target = target;
    }

    @Override
    public void onInit(int status) {
        // Nothing is configured when initialization failed or the activity no longer holds an
        // engine.
        if (status != TextToSpeech.SUCCESS || target.tts == null) {
            return;
        }
        String tag = PrefsHelper.getString("language");
        // An empty stored tag means the device locale. Otherwise the tag is parsed, so "fr-FR"
        // gives French as used in France.
        target.tts.setLanguage(tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag));
        target.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Utterance callbacks can arrive off the main thread, so the vibration stop is
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new WorkerDelegateTask(28, TtsInitListener.this));
            }

            // Only a completed utterance stops the vibration; starts and errors trigger nothing.
            @Override
            public void onError(String utteranceId) {
            }
        });
    }
}
