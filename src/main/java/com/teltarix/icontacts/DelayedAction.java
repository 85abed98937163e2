/*
 * Speaks a stored text through a CallHolder unless the "isOpen" preference is "0", then arranges a
 * later repeat using the stored delay.
 */
package com.teltarix.icontacts;

import android.os.Handler;
import android.os.Looper;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final CallHolder holder;
    public final String text;
    public final int delay;

    public DelayedAction(CallHolder callHolder, String text, int delay, int kind) {
        this.kind = kind;
        this.holder = callHolder;
        this.text = text;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Kind 0 repeats only while enabled, handing the next round to scheduleSpeech; any other
        // kind speaks only when enabled but always posts a follow-up task on the main looper after
        // delay milliseconds.
        switch (kind) {
            case 0:
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    CallHolder.speak(holder, text);
                    holder.scheduleSpeech(delay, text);
                    return;
                }
                return;
            default:
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    CallHolder.speak(holder, text);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new WorkerDelegateTask(17, this), delay);
                return;
        }
    }
}
