/*
 * Runs a wrapped Runnable; when it throws, the throwable is recorded on this task and then
 * rethrown.
 */
package com.teltarix.icontacts;

public final class RunnableTask extends ExceptionBase implements Runnable {
    public final Runnable task;

    public RunnableTask(Runnable runnable) {
        // A null runnable throws NullPointerException here, at construction.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (RuntimeException | Error th) {
            // Recording before the rethrow lets code that inspects this task see the failure, even
            // though the caller also gets it.
            setException(th);
            throw th;
        }
    }

    @Override
    public final String pendingToString() {
        return CommonHelpers.concat("task=[", this.task.toString(), "]");
    }
}
