/*
 * Builds the call announcer settings screen from stored preferences and owns the text-to-speech
 * engine used for its preview. onCreate binds each control to AnnouncerClickListener by index and
 * shows the on or off view of each switch pair from its stored value. It also creates the
 * TextToSpeech engine with TtsInitListener. onResume refreshes the language, repeat and delay
 * texts whenever the screen comes back. speak queues text on the engine, and onDestroy shuts the
 * engine down and stops vibration.
 */
package com.teltarix.icontacts.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.AnnouncerClickListener;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.TtsInitListener;
import com.teltarix.icontacts.databinding.ActivityCallAnnouncerBinding;

import java.util.Locale;

/**
 * Call announcer settings: announcer, unknown-number and vibrate switches, the texts spoken before
 * and after the caller's name, the language, repeat and delay pickers, and a preview. Every control
 * is handled by AnnouncerClickListener; the values live in the preference store, where the
 * call-time announcer reads them.
 */
public class Call_announcerActivity extends AppCompatActivity {
    public static int stableState;

    public ActivityCallAnnouncerBinding binding;
    public View announcerOffView;
    public View announcerOnView;
    public TextToSpeech tts;
    public TextView languageText;
    public TextView repeatText;
    public TextView delayText;
    /**
     * Only ever grows, so each queued utterance gets its own id.
     */
    private int utteranceCount;

    /** Queues the text after anything still being spoken, so posted repeats follow each other. */
    public static void speak(Call_announcerActivity activity, String text) {
        // Does nothing once onDestroy has cleared tts. Each call uses a fresh utterance id such as
        // "announcer0", then "announcer1".
        if (activity.tts != null) {
            activity.tts.speak(text, TextToSpeech.QUEUE_ADD, null, "announcer" + (activity.utteranceCount++));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallAnnouncerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        announcerOffView = findViewById(R.id.iv_announcer_off);
        announcerOnView = findViewById(R.id.iv_announcer_on);
        languageText = findViewById(R.id.tv_language);
        repeatText = findViewById(R.id.tv_repeat);
        delayText = findViewById(R.id.tv_delay);

        // These indices 0 to 11 are the only link between each control and its action inside
        // AnnouncerClickListener, so they must not be reordered.
        findViewById(R.id.ll_language).setOnClickListener(new AnnouncerClickListener(this, 0));
        findViewById(R.id.ll_repeat).setOnClickListener(new AnnouncerClickListener(this, 1));
        findViewById(R.id.ll_delay).setOnClickListener(new AnnouncerClickListener(this, 2));
        findViewById(R.id.tv_back).setOnClickListener(new AnnouncerClickListener(this, 3));
        findViewById(R.id.tv_title).setOnClickListener(new ActionClickListener(8, this));
        findViewById(R.id.tv_save).setOnClickListener(new AnnouncerClickListener(this, 4));
        announcerOffView.setOnClickListener(new AnnouncerClickListener(this, 5));
        announcerOnView.setOnClickListener(new AnnouncerClickListener(this, 6));
        binding.numberOffView.setOnClickListener(new AnnouncerClickListener(this, 7));
        binding.numberOnView.setOnClickListener(new AnnouncerClickListener(this, 8));
        binding.vibrateOffView.setOnClickListener(new AnnouncerClickListener(this, 9));
        binding.vibrateOnView.setOnClickListener(new AnnouncerClickListener(this, 10));
        findViewById(R.id.tv_test).setOnClickListener(new AnnouncerClickListener(this, 11));

        // Each pair shows the view of its stored state; the listeners above flip them.
        showPair(announcerOnView, announcerOffView, PrefsHelper.getString("call_announcer").equals("on"));
        // Each stored string is compared with a fixed on-value; any other stored value shows the
        // off view.
        showPair(binding.numberOnView, binding.numberOffView, PrefsHelper.getString("call_announcernumber").equals("numon"));
        showPair(binding.vibrateOnView, binding.vibrateOffView, PrefsHelper.getString("vibrate").equals("vibrateon"));
        binding.startTextEdit.setText(PrefsHelper.getString("startText"));
        binding.endTextEdit.setText(PrefsHelper.getString("endText"));

        // Initialisation finishes asynchronously and is reported to TtsInitListener, so the engine
        // is not yet ready when onCreate returns.
        tts = new TextToSpeech(this, new TtsInitListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pickers store their choice and finish, so the current values are shown on return.
        String tag = PrefsHelper.getString("language");
        // An empty tag means the device default. Otherwise the tag's language is named in the
        // device's locale; for example, "fr" reads "French" on an English device.
        languageText.setText(tag.isEmpty() ? Locale.getDefault().getDisplayName() : Locale.forLanguageTag(tag).getDisplayName());
        // Repeat count and delay are shown exactly as their stored text.
        repeatText.setText(PrefsHelper.getString("tnum"));
        delayText.setText(PrefsHelper.getString("dnum"));
    }

    /**
     * Exactly one view of each pair is visible at a time.
     */
    private static void showPair(View on, View off, boolean isOn) {
        on.setVisibility(isOn ? View.VISIBLE : View.GONE);
        off.setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // stop drops queued utterances before shutdown releases the engine. Nulling tts turns any
        // later speak call into a no-op.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }
}
