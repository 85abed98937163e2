package com.teltarix.icontacts;

import android.os.VibrationEffect;

/**
 * The ring vibration: one second on, one second off, repeated until cancelled.
 */
public final class VibrationPatterns {
    private VibrationPatterns() {
    }

    public static VibrationEffect getPattern() {
        // Timings are: wait 0, vibrate 1000 ms, pause 1000 ms. A repeat index of 0 loops back to
        // the first entry.
        return VibrationEffect.createWaveform(new long[]{0, 1000, 1000}, 0);
    }
}
