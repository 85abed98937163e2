package com.teltarix.icontacts;

import android.os.Handler;
import android.os.Looper;

public final class DelayedAction implements Runnable {
    public final int $r8$classId;
    public final CallHolder $this_saveAlarmInterval;
    public final String $type;
    public final int $value;

    public DelayedAction(CallHolder callHolder, String str, int i, int i2) {
        this.$r8$classId = i2;
        this.$this_saveAlarmInterval = callHolder;
        this.$type = str;
        this.$value = i;
    }

    @Override
    public final void run() {
        // $value serves as the delay in milliseconds.
        int i = this.$r8$classId;
        int i2 = this.$value;
        String str = this.$type;
        CallHolder callHolder = this.$this_saveAlarmInterval;
        switch (i) {
            // Runs and reschedules only while isOpen is not "0"; when it is "0", the chain stops.
            case 0:
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    CallHolder.runAction(callHolder, str);
                    callHolder.scheduleAction(i2, str);
                    return;
                }
                return;
            // Reposts itself through the main looper every time, whether or not the action ran.
            default:
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    CallHolder.runAction(callHolder, str);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new WorkerDelegateTask(17, this), i2);
                return;
        }
    }
}
