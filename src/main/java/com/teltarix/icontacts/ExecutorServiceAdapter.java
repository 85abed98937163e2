/*
 * Puts either a plain Executor or a full ExecutorService behind one ExecutorServiceBase and picks
 * behaviour on each call from the kind set by the constructor. execute works for both kinds.
 * Lifecycle calls pass through only for an ExecutorService. For a plain Executor, shutdown,
 * shutdownNow and awaitTermination throw UnsupportedOperationException, and isShutdown and
 * isTerminated return false.
 */
package com.teltarix.icontacts;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceAdapter extends ExecutorServiceBase {

    // 0 wraps a plain Executor, 1 wraps a full ExecutorService
    public final int kind;
    /**
     * Stored as Executor for both kinds. It is cast to ExecutorService only on the kind 1 paths.
     */
    public final Executor executor;

    public ExecutorServiceAdapter(ExecutorService executorService) {
        this.kind = 1;
        // Only this constructor checks for null. The plain-Executor constructor stores its
        // argument as given, so a null there fails with NullPointerException on the first execute.
        Objects.requireNonNull(executorService);
        this.executor = executorService;
    }

    public ExecutorServiceAdapter(Executor executor) {
        this.kind = 0;
        this.executor = executor;
    }

    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                // A plain Executor has nothing to wait on, so this throws instead of returning a
                // result.
                throw new UnsupportedOperationException();
            default:
                return ((ExecutorService) obj).awaitTermination(timeout, timeUnit);
        }
    }

    public final void execute(Runnable runnable) {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                ((Executor) obj).execute(runnable);
                return;
            default:
                ((ExecutorService) obj).execute(runnable);
                return;
        }
    }

    public final boolean isShutdown() {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                // A plain Executor has no lifecycle to query, so it is reported as never shut down
                // here and never terminated in isTerminated.
                return false;
            default:
                return ((ExecutorService) obj).isShutdown();
        }
    }

    public final boolean isTerminated() {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                return false;
            default:
                return ((ExecutorService) obj).isTerminated();
        }
    }

    public final void shutdown() {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }

    public final List shutdownNow() {
        Object obj = this.executor;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return ((ExecutorService) obj).shutdownNow();
        }
    }

    public final String toString() {
        Object obj = this.executor;
        switch (this.kind) {
            case 1:
                // Only the ExecutorService kind appends the wrapped service's text in brackets,
                // giving the base text followed by [service].
                return super.toString() + "[" + ((ExecutorService) obj) + "]";
            default:
                return super.toString();
        }
    }
}
