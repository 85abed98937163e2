/*
 * Holds one shared Runnable that hands the work over to the main thread.
 */
package com.teltarix.icontacts;

import android.os.Handler;
import android.os.Looper;

import com.teltarix.icontacts.myservece.service.CallService;

/**
 * Run on a new thread when a call ends or the post-call screen closes: finishes, on the main
 * thread, a post-call screen left open from an earlier call.
 */
public final class CleanUpTask {
    public static final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The Runnable runs on a background thread, so it posts finishPostCallActivity to the
            // main looper; activity work belongs on the main thread.
            new Handler(Looper.getMainLooper()).post(CallService::finishPostCallActivity);
        }
    };

    private CleanUpTask() {
    }
}
