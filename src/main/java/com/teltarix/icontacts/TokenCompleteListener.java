/*
 * Forwards the push token to the activity only on a usable result; otherwise it logs the failure
 * and does nothing more.
 */
package com.teltarix.icontacts;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Receives the push token of SplashActivity.initFireBase and hands it to sendData. */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final int kind;
    public final SplashActivity activity;

    public TokenCompleteListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A successful task with a null result is treated as a failure, so sendData is never
        // called with null.
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.e("hello123456789", "Fetching the push token failed", task.getException());
            return;
        }
        activity.sendData(task.getResult());
    }
}
