/*
 * Starts the service connection work at most once. Under the lock, connectOnce sets connectStarted
 * and queues two tasks on the base class, and any later call returns at once. The listener is kept
 * in a final field.
 */
package com.teltarix.icontacts;

public final class ServiceConnector extends ServiceConnectionBase {
    public boolean connectStarted;

    public final Object lock = new Object();

    public final ServiceListener listener;

    public ServiceConnector(ServiceListener listener) {
        this.listener = listener;
    }

    public final void connectOnce() {
        synchronized (lock) {
            if (connectStarted)
                return;
            connectStarted = true;
            // Both tasks are queued in this order while the lock is held, so concurrent calls
            // cannot add them twice.
            addTask(new PendingServiceCall(27, null), new ServiceCallbackStub(null));
            addTask(new ServiceTask(3, this), new ScheduledMessage(6, this));
            return;
        }
    }
}
