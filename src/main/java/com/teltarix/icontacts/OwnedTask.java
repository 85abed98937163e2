/*
 * Wraps a WatchedTask in an AbstractOwnableSynchronizer so an owner thread can be recorded through
 * setOwnerThread; run does nothing, and toString returns the task's text.
 */
package com.teltarix.icontacts;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedTask extends AbstractOwnableSynchronizer implements Runnable {
    public final WatchedTask task;

    public OwnedTask(WatchedTask watchedTask) {
        this.task = watchedTask;
    }

    public static void setOwnerThread(OwnedTask ownedTask, Thread thread) {
        ownedTask.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
