/*
 * Deferred call that, when run, invokes one of three TaskDispatcher methods with a stored integer,
 * the method being chosen by a mode value.
 */
package com.teltarix.icontacts;

public final class DispatchTask implements TaskRunnable {
    public final int mode;
    public final TaskDispatcher target;
    public final int argument;

    /**
     * The constructor's parameter order is dispatcher, argument, mode, which differs from the
     * field order.
     */
    public DispatchTask(TaskDispatcher taskDispatcher, int argument, int mode) {
        this.mode = mode;
        target = taskDispatcher;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int argument = this.argument;
        TaskDispatcher taskDispatcher = target;
        // Mode 0 calls dispatchPrimary and mode 1 calls dispatchSecondary; any other mode falls to
        // dispatchDefault. For example, new DispatchTask(d, 7, 5).run() calls
        // d.dispatchDefault(7).
        switch (mode) {
            case 0:
                taskDispatcher.dispatchPrimary(argument);
                return;
            case 1:
                taskDispatcher.dispatchSecondary(argument);
                return;
            default:
                taskDispatcher.dispatchDefault(argument);
                return;
        }
    }
}
