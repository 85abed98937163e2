/*
 * Continuation frame that keeps a suspended SuspendWorker call's saved locals and resume point.
 * invokeSuspend records the resumed value and calls the worker's perform again, passing itself.
 */
package com.teltarix.icontacts;

public final class SuspendContinuation extends ContinuationFrame {
    public SuspendWorker stateA;
    public WorkerContext stateB;
    public Object stateC;
    public WorkerStep stateD;
    public PendingResult resultHolder;
    /**
     * The resume point, whose top bit invokeSuspend sets before each re-entry.
     */
    public int label;
    public Object result;

    public final SuspendWorker outer;

    public SuspendContinuation(SuspendWorker outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering the worker.
        this.label |= Integer.MIN_VALUE;
        return this.outer.perform(null, this);
    }
}
