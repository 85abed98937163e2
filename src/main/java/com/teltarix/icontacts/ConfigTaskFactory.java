/*
 * Task source whose kind picks both a fixed priority and the task it submits to a shared executor.
 * The executor is given to the constructor and cast to ListeningExecutor when a task is created.
 */
package com.teltarix.icontacts;

public final class ConfigTaskFactory implements SettingsSource {
    public final int kind;
    public final DataProvider taskProvider;

    public ConfigTaskFactory(ExecutorServiceAdapter abstractListeningExecutorService, int i) {
        this.kind = i;
        this.taskProvider = abstractListeningExecutorService;
    }

    @Override
    public final int getPriority() {
        // Kind 0 gives 55, kind 1 gives 20, kind 2 gives 24, and any other kind gives 51.
        switch (this.kind) {
            case 0:
                return 55;
            case 1:
                return 20;
            case 2:
                return 24;
            default:
                return 51;
        }
    }

    @Override
    public final AsyncValue createTask() {
        int i = this.kind;
        DataProvider abstractListeningExecutorService = this.taskProvider;
        // Each call submits a new task and returns its pending result; kind 0 passes this instance
        // on to its callable.
        switch (i) {
            case 0:
                return ((ListeningExecutor) abstractListeningExecutorService).submit(new CapturingCallable(12, this));
            case 1:
                return ((ListeningExecutor) abstractListeningExecutorService).submit(StaticSignalTask.INSTANCE);
            case 2:
                return ((ListeningExecutor) abstractListeningExecutorService).submit(DefaultSignalTask.INSTANCE);
            default:
                return ((ListeningExecutor) abstractListeningExecutorService).submit(FlagMapCallable.INSTANCE);
        }
    }
}
