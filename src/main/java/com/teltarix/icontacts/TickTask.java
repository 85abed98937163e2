package com.teltarix.icontacts;

import com.teltarix.icontacts.setting.FackCallActivity;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Runs once a second on the fake call's timer after the call is answered: counts the elapsed
 * seconds and shows them as mm:ss in the call-duration view on the UI thread.
 */
public final class TickTask extends TimerTask {
    public final FackCallActivity activity;

    public TickTask(FackCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The post-increment captures the count before adding one, so the first tick shows 00:00.
        // A count of 75 shows 01:15.
        final int seconds = activity.elapsedSeconds++;
        // The count is copied into a final local because it changes on the timer thread while the
        // text is set later on the UI thread.
        activity.runOnUiThread(() -> activity.binding.chronometer.setText(
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
    }
}
