/*
 * Captures the activity, call and number at construction and, when run, passes the call and number
 * to showCallAccount. Later changes to the screen's current call do not affect a task that has
 * already been made.
 */
package com.teltarix.icontacts;

import android.telecom.Call;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;

/**
 * Reads the call's SIM account and the caller's photo off the UI thread; a failed lookup is logged
 * and dropped.
 */
public final class CallAccountTask implements Runnable {
    public final ParentCallActivity activity;
    public final String number;
    public final Call call;
    public final int kind;
    public final int flags;

    public CallAccountTask(ParentCallActivity activity, String number, Call call, int kind, int flags) {
        this.activity = activity;
        this.number = number;
        this.call = call;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // Catching Exception keeps a failure inside showCallAccount from escaping run and ending
        // the thread that runs it.
        try {
            activity.showCallAccount(call, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
