/*
 * Lets an AsyncValue be used where a ChainedFuture is expected. Results, cancellation, listeners
 * and status come from the wrapped value alone, and the only state this class keeps is the
 * reference to it.
 */
package com.teltarix.icontacts;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Forwards every call to the wrapped future.
public final class ForwardingListenableFuture extends ChainedFuture {
    public final AsyncValue delegate;

    public ForwardingListenableFuture(AsyncValue delegate) {
        // Fails fast with a NullPointerException on a null delegate, rather than on the first
        // forwarded call.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The delegate alone decides what the interrupt flag does.
        return this.delegate.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException, ExecutionException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
