/*
 * Holds one shared state value and a set of listeners for subclasses that read and track some
 * condition. setState replaces the state under the lock only when the new value really differs. It
 * then hands a copy of the listener set to the task runner's executor, so listeners added or
 * removed afterwards don't change that round. Removing the last listener stops tracking.
 */
package com.teltarix.icontacts;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public abstract class ConstraintTracker {

    public static final String TAG = IntArrayUtils.makeTag("ConstraintTracker");
    public Object currentState;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final Context appContext;
    public final TaskRunner taskExecutor;

    public final void setState(Object obj) {
        synchronized (this.lock) {
            Object previous = this.currentState;
            // A null previous state counts as a change unless obj is also null, and an equal but
            // distinct object is not a change.
            if (previous != obj && (previous == null || !previous.equals(obj))) {
                this.currentState = obj;
                // Copied while the lock is held, so the posted work never iterates the live set.
                ArrayList arrayList = new ArrayList(this.listeners);
                ((Executor) ((ApiInfo) this.taskExecutor).executor).execute(new IndexedRunnable(this, 8, arrayList));
            }
        }
    }

    public ConstraintTracker(Context context, TaskRunner taskRunner) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskRunner;
    }

    public abstract Object readState();

    public final void removeListener(StateListener listener) {
        synchronized (this.lock) {
            // Tracking stops once the last listener is gone
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
