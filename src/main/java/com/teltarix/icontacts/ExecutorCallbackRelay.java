/*
 * Forwards success, failure and completion signals straight to a PlayTask, and passes results on
 * to an Executor by wrapping each one in a CallbackTask that carries this relay.
 */
package com.teltarix.icontacts;

import java.util.concurrent.Executor;

public final class ExecutorCallbackRelay implements ResultConsumer, SuccessListener, FailureListener, Callback3 {
    public final int kind;
    public final Executor executor;
    public final Callback2 callback;
    public final PlayTask task;

    @Override
    public final void onFailure(Exception exc) {
        this.task.failure(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.task.success(obj);
    }

    @Override
    public final void run() {
        this.task.complete();
    }

    public ExecutorCallbackRelay(Executor executor, Callback2 callback2, PlayTask playTask, int i) {
        this.kind = i;
        this.executor = executor;
        this.callback = callback2;
        this.task = playTask;
    }

    @Override
    public final void dispatch(Result result) {
        // Kind 0 submits a CallbackTask tagged 15, and every other kind submits one tagged 16.
        // dispatch only hands the task to the executor, so when and on which thread it runs is up
        // to that executor.
        switch (this.kind) {
            case 0:
                this.executor.execute(new CallbackTask(this, 15, result));
                return;
            default:
                this.executor.execute(new CallbackTask(this, 16, result));
                return;
        }
    }
}
