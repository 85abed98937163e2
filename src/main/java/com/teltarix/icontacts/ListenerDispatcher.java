/*
 * Passes start, event and error notifications on by wrapping each in a callback object. That
 * object is handed to the base class's dispatch, which was built over the given set.
 */
package com.teltarix.icontacts;

import java.util.Set;

public final class ListenerDispatcher extends AbstractSetList implements DispatchListener {
    public ListenerDispatcher(Set tasksStatus) {
        super(tasksStatus);
    }

    @Override
    public final void notifyStart() {
        dispatch(ListenerCallbacks.ON_START);
    }

    @Override
    public final void notifyEvent(EventData event) {
        dispatch(new StateRunnable(9, event));
    }

    @Override
    public final void notifyError(AdMetadata error) {
        dispatch(new ConsumerDispatch(0, error));
    }
}
