/*
 * Runs in two phases from one class: action 5 does the deletes, then re-posts itself with action 6
 * to refresh the UI.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.provider.CallLog;

import java.util.ArrayList;

/**
 * Clearing the Recents list. 5 (on a worker thread) deletes each call of the list from the
 * call log by its _id, then posts 6, which reloads the shown tab on the main thread.
 */
public final class CallLogRunnable implements Runnable {
    public final RecentsHeaderClickListener task;
    public final int action;
    public final ArrayList calls;

    public CallLogRunnable(RecentsHeaderClickListener task, int action, ArrayList calls) {
        this.task = task;
        this.action = action;
        this.calls = calls;
    }

    @Override
    public final void run() {
        if (action == 5) {
            Activity activity = task.fragment.getActivity();
            // A detached fragment has no activity, and then nothing is deleted and no refresh is
            // posted.
            if (activity == null) {
                return;
            }
            for (Object call : calls) {
                // Each delete matches one row by its _id, so a list of n calls makes n separate
                // provider calls.
                activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?",
                        new String[]{((CallLogEntry) call).id});
            }
            activity.runOnUiThread(new CallLogRunnable(task, 6, calls));
        } else if (task.fragment.isAdded()) {
            task.fragment.updateTabs();
        }
    }
}
