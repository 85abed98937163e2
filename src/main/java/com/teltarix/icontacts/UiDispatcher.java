/*
 * A single shared dispatcher that sends each coroutine block to the default scheduler's queue with
 * the shared dispatch handle. dispatch and dispatchYield differ only in the last enqueue flag,
 * which is false for dispatch and true for dispatchYield.
 */
package com.teltarix.icontacts;

public final class UiDispatcher extends CoroutineDispatcherBase {
    public static final UiDispatcher instance = new UiDispatcher();

    @Override
    public final void dispatch(CoroutineContextElement context, Runnable block) {
        SchedulerRegistry.defaultScheduler.queue.enqueue(block, TaskContexts.dispatchHandle, false);
    }

    @Override
    public final void dispatchYield(CoroutineContextElement context, Runnable block) {
        SchedulerRegistry.defaultScheduler.queue.enqueue(block, TaskContexts.dispatchHandle, true);
    }
}
