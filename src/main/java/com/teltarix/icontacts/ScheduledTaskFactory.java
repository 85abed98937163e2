/*
 * Task source with two setups, chosen by the constructor that runs; each setup has its own
 * priority and its own way of producing an asynchronous result. Kind 0 submits a task only when an
 * ad unit check flag allows it, and otherwise submits an empty one. Kind 1 runs a callable on an
 * executor, maps its result, limits it to a configured timeout on the scheduler, and falls back to
 * a handler on any exception.
 */
package com.teltarix.icontacts;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements SettingsSource {
    /**
     * Kind 0 stores RequestParams here, kind 1 stores an executor.
     */
    public final Object config;
    /**
     * Kind 0 stores a SignalContext here, kind 1 stores a ServiceCallbackStub.
     */
    public final Object extra;
    // 0 or 1, depending on which constructor built this instance
    public final int kind;
    /**
     * Kind 0 stores the executor service that tasks are submitted to, kind 1 stores a
     * SourceHandle.
     */
    public final Object source;
    public final ScheduledExecutorService scheduler;
    public final String tag;
    public final Context context;

    public ScheduledTaskFactory(ServiceCallbackStub adInfoProvider, Context context, SourceHandle source, ScheduledExecutorService scheduledExecutorService, ExecutorServiceAdapter executorService, String str) {
        this.kind = 1;
        this.extra = adInfoProvider;
        this.context = context;
        this.source = source;
        this.scheduler = scheduledExecutorService;
        this.config = executorService;
        this.tag = str;
    }

    @Override
    public final int getPriority() {
        // Kind 0 gives 33; kind 1 gives 44.
        switch (this.kind) {
            case 0:
                return 33;
            default:
                return 44;
        }
    }

    @Override
    public final AsyncValue createTask() {
        int i = this.kind;
        Object obj = this.config;
        switch (i) {
            case 0:
                AdsFlag checkFlag = AdsConfigKeys.AD_UNIT_CHECK_ENABLED;
                // Both conditions are needed: the check flag must be on, and the ad unit id must
                // not be the literal text "adUnitId".
                if (((Boolean) AdsSettings.instance.store.getValue(checkFlag)).booleanValue() && !"adUnitId".equals(((RequestParams) obj).adUnitId)) {
                    return Tasks.submitAsync(new ScheduledMessage(19, this), (DataProvider) this.source);
                }
                // Otherwise an empty signal task is submitted on the same executor.
                return ((ListeningExecutor) (DataProvider) this.source).submit(EmptySignalTask.INSTANCE);
            default:
                IndexedCallable callable = new IndexedCallable(18, this);
                Executor executor = (Executor) obj;
                // The timeout comes from SIGNAL_TIMEOUT_MS and runs on the scheduler; any
                // Exception, including the timeout, goes to FallbackHandler directly on the
                // completing thread.
                return Tasks.catching((ChainableFuture) Tasks.withTimeout(Tasks.transform(ChainableFuture.from(Tasks.submitAsync(callable, executor)), ResultMapper.INSTANCE, executor), (Long) AdsSettings.instance.store.getValue(AdsConfigKeys.SIGNAL_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler), Exception.class, new FallbackHandler(9, this), DirectExecutor.INSTANCE);
        }
    }

    public ScheduledTaskFactory(ExecutorServiceAdapter executorService, ScheduledExecutorService scheduledExecutorService, String str, Context context, RequestParams params, SignalContext signalContext) {
        this.kind = 0;
        this.source = executorService;
        this.scheduler = scheduledExecutorService;
        this.tag = str;
        this.context = context;
        this.config = params;
        this.extra = signalContext;
    }
}
