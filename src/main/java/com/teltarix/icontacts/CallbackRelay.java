/*
 * Adapts the call-log change callback to a background reload run by WorkerDelegateTask.
 */
package com.teltarix.icontacts;

import java.util.concurrent.Executors;

/**
 * The call-log listener a CallLogFragment registers (code 15): after a delete it reloads the
 * fragment's list off the main thread, so an emptied log shows the no-data text.
 */
public final class CallbackRelay implements LogListener {
    /**
     * onCallLogChanged never reads code; only target is passed on.
     */
    public final int code;
    public final Object target;

    public CallbackRelay(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onCallLogChanged() {
        // Each change creates a new single-thread executor and passes it task code 23 with the
        // target.
        Executors.newSingleThreadExecutor().execute(new WorkerDelegateTask(23, target));
    }
}
