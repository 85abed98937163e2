/*
 * Handles clicks on the call announcer settings screen, using one instance per control; the action
 * code fixed at construction decides what a click does. Codes 0 to 2 open the language screen or
 * the number/delay screen, 3 and 4 go back (4 first saves the prefix and suffix text), and 5 to 10
 * switch on/off rows and write each choice to PrefsHelper. Any other code previews an
 * announcement: it joins the entered prefix, text and suffix, speaks the result through
 * Call_announcerActivity.speak, repeats it on the main looper according to the stored "tnum"
 * count, then vibrates or cancels vibration according to the stored "vibrate" setting.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.NumberTimeActivity;
import com.teltarix.icontacts.setting.SetLanguageActivity;

public final class AnnouncerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the values 0 to 10 have fixed meanings, and every other
     * value, negative ones included, runs the preview.
     */
    public final int action;
    /**
     * The screen whose views, binding and back navigation every branch uses; views are read
     * through it on each click rather than cached here.
     */
    public final Call_announcerActivity activity;

    public AnnouncerClickListener(Call_announcerActivity call_announcerActivity, int action) {
        this.action = action;
        this.activity = call_announcerActivity;
    }

    /**
     * Dispatches on action and returns from each case, so exactly one branch runs per click; only
     * the default branch reaches the vibration step at its end.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Call_announcerActivity activity = this.activity;
        switch (this.action) {
            case 0:
                AppInstallChecker.openActivity(activity, new Intent(activity, SetLanguageActivity.class));
                return;
            case 1:
                // Cases 1 and 2 launch the same NumberTimeActivity; the "Type" extra, "number" or
                // "delay", is the only thing that tells the two launches apart.
                AppInstallChecker.openActivity(activity, new Intent(activity, NumberTimeActivity.class).putExtra("Type", "number"));
                return;
            case 2:
                AppInstallChecker.openActivity(activity, new Intent(activity, NumberTimeActivity.class).putExtra("Type", "delay"));
                return;
            case 3:
                // Goes back without saving, so edits to the prefix and suffix fields are not
                // written.
                activity.onBackPressed();
                return;
            case 4:
                // Saves both fields before going back; an empty field is stored as an empty
                // string.
                PrefsHelper.putString("startText", activity.binding.startTextEdit.getText().toString());
                PrefsHelper.putString("endText", activity.binding.endTextEdit.getText().toString());
                activity.onBackPressed();
                return;
            case 5:
                // Cases 5 to 10 work in on/off pairs: one view of each pair is hidden and the
                // other shown, and the stored value changes to match. The preview below compares
                // against the exact string "vibrateon".
                activity.announcerOffView.setVisibility(View.GONE);
                activity.announcerOnView.setVisibility(View.VISIBLE);
                // The announcer switch stores the plain values "on" and "off", unlike the number
                // and vibrate rows, whose values carry a "num" or "vibrate" prefix.
                PrefsHelper.putString("call_announcer", "on");
                return;
            case 6:
                activity.announcerOffView.setVisibility(View.VISIBLE);
                activity.announcerOnView.setVisibility(View.GONE);
                PrefsHelper.putString("call_announcer", "off");
                return;
            case 7:
                // The number and vibrate rows are reached through the binding, while the announcer
                // rows are fields of the activity itself.
                activity.binding.numberOffView.setVisibility(View.GONE);
                activity.binding.numberOnView.setVisibility(View.VISIBLE);
                PrefsHelper.putString("call_announcernumber", "numon");
                return;
            case 8:
                activity.binding.numberOffView.setVisibility(View.VISIBLE);
                activity.binding.numberOnView.setVisibility(View.GONE);
                PrefsHelper.putString("call_announcernumber", "numoff");
                return;
            case 9:
                activity.binding.vibrateOffView.setVisibility(View.GONE);
                activity.binding.vibrateOnView.setVisibility(View.VISIBLE);
                PrefsHelper.putString("vibrate", "vibrateon");
                return;
            case 10:
                activity.binding.vibrateOffView.setVisibility(View.VISIBLE);
                activity.binding.vibrateOnView.setVisibility(View.GONE);
                PrefsHelper.putString("vibrate", "vibrateoff");
                return;
            // Preview path, which is also reached by any action code not listed above.
            default:
                // Whitespace-only text counts as empty because trim() leaves "", so only a toast
                // is shown; control still continues to the vibration step below.
                if (activity.binding.textEdit.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    // The prefix and suffix are used untrimmed and no separator is added, so any
                    // spacing must be typed by the user; for example "Call from " + "Ann" gives
                    // "Call from Ann".
                    String start = activity.binding.startTextEdit.getText().toString();
                    String end = activity.binding.endTextEdit.getText().toString();
                    String text = activity.binding.textEdit.getText().toString();
                    // Number of times to speak; only the strings "2" to "5" add repeats, and any
                    // other value, such as "1" or "", speaks once.
                    String times = PrefsHelper.getString("tnum");
                    String announcement;
                    // The text is spoken once right away; every further repeat is posted with a delay.
                    if (!start.equals("") && end.equals("")) {
                        announcement = start + text;
                        if (times.equals("2")) {
                            Call_announcerActivity.speak(activity, announcement);
                            // Each SpeakTask receives this listener, the announcement and an
                            // integer code; the delays are the same in all four layouts: 150 ms
                            // for the second speaking, 300 ms for the third and 450 ms for the
                            // fourth.
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 10), 150L);
                        } else if (times.equals("3")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 21), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 2), 300L);
                        } else if (times.equals("4")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 4), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 5), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 6), 450L);
                        } else if (times.equals("5")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 7), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 8), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 9), 450L);
                            // For "5" the last repeat comes at 550 ms, only 100 ms after the
                            // fourth, not the 150 ms step used before it.
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 0), 550L);
                        } else {
                            Call_announcerActivity.speak(activity, announcement);
                        }
                    } else if (!end.equals("") && start.equals("")) {
                        announcement = text + end;
                        if (times.equals("2")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 1), 150L);
                        } else if (times.equals("3")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 2), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 3), 300L);
                        } else if (times.equals("4")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 4), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 5), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 6), 450L);
                        } else if (times.equals("5")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 7), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 8), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 9), 450L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 11), 550L);
                        } else {
                            Call_announcerActivity.speak(activity, announcement);
                        }
                    } else if (!start.equals("") && !end.equals("")) {
                        announcement = start + text + end;
                        if (times.equals("2")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 12), 150L);
                        } else if (times.equals("3")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 13), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 14), 300L);
                        } else if (times.equals("4")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 15), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 16), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 17), 450L);
                        } else if (times.equals("5")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 18), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 19), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 20), 450L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 22), 550L);
                        } else {
                            Call_announcerActivity.speak(activity, announcement);
                        }
                    } else {
                        announcement = text;
                        if (times.equals("2")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 23), 150L);
                        } else if (times.equals("3")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 24), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 25), 300L);
                        } else if (times.equals("4")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 26), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 27), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 28), 450L);
                        } else if (times.equals("5")) {
                            Call_announcerActivity.speak(activity, announcement);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 29), 150L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 0), 300L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 1), 450L);
                            new Handler(Looper.getMainLooper()).postDelayed(new SpeakTask(this, announcement, 3), 550L);
                        } else {
                            Call_announcerActivity.speak(activity, announcement);
                        }
                    }
                }
                // Runs after every preview attempt, even when the text was blank and nothing was
                // spoken; the stored value must be exactly "vibrateon" to vibrate, and any other
                // value cancels instead.
                boolean vibrateOn = PrefsHelper.getString("vibrate").equals("vibrateon");
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrateOn) {
                    // Android 8.0 (API 26) and later take a 10-second VibrationEffect from ApiCompat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(ApiCompat.createOneShotVibration(10000L));
                    } else {
                        // Before API 26 the older duration overload gives the same 10000 ms (10 s)
                        // buzz.
                        vibrator.vibrate(10000L);
                    }
                } else {
                    // Stops any vibration still running, such as a 10 s buzz started by an earlier
                    // preview while the setting was on.
                    vibrator.cancel();
                }
                return;
        }
    }
}
