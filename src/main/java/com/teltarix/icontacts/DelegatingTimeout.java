/*
 * Forwards every timeout operation to the IoTimeout held in delegate. Deadlines and timeouts set
 * through this wrapper land on that object, and its results are returned unchanged.
 */
package com.teltarix.icontacts;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class DelegatingTimeout extends IoTimeout {
    /**
     * The field is public and not final, so it can be swapped after construction. Later calls then
     * go to whichever timeout it holds at that moment.
     */
    public IoTimeout delegate;

    public DelegatingTimeout(IoTimeout timeout) {
        Checks.checkParameter(timeout, "delegate");
        this.delegate = timeout;
    }

    @Override
    public final IoTimeout resetDeadline() {
        // The delegate's return value is passed back rather than this wrapper, so chained calls
        // continue on the delegate itself.
        return this.delegate.resetDeadline();
    }

    @Override
    public final IoTimeout resetTimeout() {
        return this.delegate.resetTimeout();
    }

    @Override
    public final long deadline() {
        return this.delegate.deadline();
    }

    @Override
    public final IoTimeout withDeadline(long deadline) {
        return this.delegate.withDeadline(deadline);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfExpired() throws InterruptedIOException {
        this.delegate.throwIfExpired();
    }

    @Override
    public final IoTimeout withTimeout(long duration, TimeUnit timeUnit) {
        Checks.checkParameter(timeUnit, "unit");
        return this.delegate.withTimeout(duration, timeUnit);
    }
}
