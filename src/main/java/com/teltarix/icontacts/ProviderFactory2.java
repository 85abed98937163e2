/*
 * Supplier that assembles an AdapterHolder from three parts. These are the shared primary and
 * secondary executors, a scheduled task built on the module's context and executor, and the
 * TaskSettings that dataProvider returns. Each get call builds new task objects and queries both
 * providers again.
 */
package com.teltarix.icontacts;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory2 implements Supplier {
    public final ContextHolderProvider moduleProvider;
    public final ContextHolderProvider dataProvider;

    public ProviderFactory2(ContextModuleProvider moduleProvider, ContextHolderProvider dataProvider) {
        this.moduleProvider = moduleProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public AdapterHolder get() {
        ExecutorServiceAdapter primary = SharedExecutors.primary;
        ByteArrayUtils.requireNonNull(primary);

        // The cast relies on the constructor's ContextModuleProvider parameter type, and
        // store.getClass() serves only as a null check.
        ContextModuleProvider store = (ContextModuleProvider) this.moduleProvider;
        store.getClass();
        ExecutorServiceAdapter secondary = SharedExecutors.secondary;
        ByteArrayUtils.requireNonNull(secondary);
        ByteArrayUtils.requireNonNull(primary);

        // module.contextProvider must be an ApplicationHolder and executorProvider must supply a
        // ScheduledExecutorService, or these casts throw ClassCastException.
        ContextExecutorModule module = (ContextExecutorModule) store.module;
        ApplicationHolder backup = (ApplicationHolder) module.contextProvider;
        Context context = backup.getContext();
        Object executor = module.executorProvider.get();
        ScheduledContextTask scheduler = new ScheduledContextTask(context, (ScheduledExecutorService) executor, 1);
        ExecutorTask task = new ExecutorTask(secondary, primary, scheduler, 9, 0);
        ContextHolderProvider p = this.dataProvider;
        TaskSettings list = (TaskSettings) p.get();
        return new AdapterHolder(primary, task, list, 10);
    }
}
