/*
 * Keeps one delayed DebounceTask on a scheduled executor and decides whether a new deadline should
 * replace it. scheduleWithinSeconds reschedules only when the current deadline is later than
 * requested, and scheduleAfterMillis cancels any unfinished task before scheduling another. Both
 * methods are synchronized on the instance and share scheduledAt, a deadline on the
 * elapsed-realtime clock.
 */
package com.teltarix.icontacts;

import android.os.SystemClock;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Debouncer extends AbstractSetList {
    public final ClockSource clock;
    public final ScheduledExecutorService executor;
    /**
     * -1 means no delay is recorded; a request made while pending can only lower a positive value.
     */
    public long pendingDelayMillis = -1;
    public ScheduledFuture pendingTask;
    public boolean pending = false;
    public long scheduledAt = -1;

    public final synchronized void scheduleAfterMillis(long n) {
        Future future = this.pendingTask;
        if (future != null && !future.isDone()) {
            this.pendingTask.cancel(true);
        }
        ((ElapsedClock) this.clock).getClass();
        // The deadline uses elapsed realtime, so wall-clock changes don't move it; e.g. n = 5000
        // at uptime 100000 stores 105000.
        long now = SystemClock.elapsedRealtime() + n;
        this.scheduledAt = now;
        this.pendingTask = executor.schedule(new DebounceTask(this), n, TimeUnit.MILLISECONDS);
    }

    public final synchronized void scheduleWithinSeconds(int i) {
        // Zero or negative requests change nothing.
        if (i <= 0) {
            return;
        }
        long millis = TimeUnit.SECONDS.toMillis(i);
        // While pending, only the stored delay may shrink, and only if it is positive: with 10000
        // stored, a 3 s request lowers it to 3000, while a 30 s request leaves it.
        if (this.pending) {
            long x = this.pendingDelayMillis;
            if (x > 0 && millis < x) {
                this.pendingDelayMillis = millis;
                return;
            } else {
                return;
            }
        }
        ((ElapsedClock) this.clock).getClass();
        long l = SystemClock.elapsedRealtime();
        long x = this.scheduledAt;
        // A deadline already passed, or the initial -1, always leads to rescheduling; with 2 s
        // left a 5 s request keeps the task, with 8 s left it is replaced by one due in 5 s.
        if (l <= x) {
            ((ElapsedClock) this.clock).getClass();
            // Keep the current schedule if it fires within the requested time.
            if (x - SystemClock.elapsedRealtime() <= millis) {
                return;
            }
        }
        scheduleAfterMillis(millis);
    }

    public Debouncer(ScheduledExecutorService executorService, ClockSource clockSource) {
        super(Collections.emptySet());
        this.executor = executorService;
        this.clock = clockSource;
    }
}
