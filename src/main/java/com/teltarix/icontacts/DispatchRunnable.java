/*
 * Runnable that passes one EventData to an EventTarget when run: action 0 calls handleEvent, and
 * any other action value calls handleFallback. All three fields are fixed at construction, so
 * every run repeats the same dispatch.
 */
package com.teltarix.icontacts;

public final class DispatchRunnable implements Runnable {
    public final int action;

    public final EventTarget target;

    public final EventData data;

    @Override
    public final void run() {
        int i = this.action;
        EventData data = this.data;
        EventTarget target = this.target;
        switch (i) {
            case 0:
                target.handleEvent(data);
                return;
            default:
                target.handleFallback(data);
                return;
        }
    }

    public DispatchRunnable(EventTarget target, EventData data, int i) {
        this.action = i;
        this.target = target;
        this.data = data;
    }
}
