/*
 * Base class for consumers that collect the ids of the dependencies they accept, stay registered
 * with a shared ConstraintTracker while they hold any, and report the tracker's state to a
 * callback group. refresh rebuilds the id list, then registers or unregisters and dispatches.
 * dispatch tells the group's listener the ids are blocked when the state is null or valid, and
 * otherwise reports them as allowed.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractStateConsumer {
    /**
     * Ids of the dependencies accepted on the last refresh; the list is cleared and refilled on
     * each call.
     */
    public final ArrayList items;
    public Object state;
    public final ConstraintTracker coordinator;
    public StateCallback callback;

    public AbstractStateConsumer(ConstraintTracker coordinator) {
        this.items = new ArrayList();
        this.coordinator = coordinator;
    }

    public abstract boolean accepts(DependencySpec dependency);

    public abstract boolean isStateValid(Object state);

    public final void refresh(Collection dependencies) {
        this.items.clear();
        for (DependencySpec dependency : (Collection<DependencySpec>) dependencies) {
            if (accepts(dependency)) {
                this.items.add(dependency.id);
            }
        }
        if (this.items.isEmpty()) {
            this.coordinator.removeListener(this);
        } else {
            // Registers this consumer; the first listener reads the initial state and starts tracking.
            ConstraintTracker tracker = this.coordinator;
            synchronized (tracker.lock) {
                // add returns false when this consumer is already registered, so copying the
                // tracker state and the dispatch inside run only on the first registration.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readInitialState();
                        TrackerLog.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    this.state = tracker.currentState;
                    dispatch(this.callback, this.state);
                }
            }
        }
        // Runs after both branches; after a removal the items list is empty, so dispatch returns
        // at once.
        dispatch(this.callback, this.state);
    }

    public final void dispatch(StateCallback callback, Object state) {
        if (this.items.isEmpty() || callback == null) {
            return;
        }
        if (state == null || isStateValid(state)) {
            // The callback must be a StateCallbackGroup; any other StateCallback type throws
            // ClassCastException here or on the allowed path below.
            StateCallbackGroup group = (StateCallbackGroup) callback;
            synchronized (group.lock) {
                ItemsListener listener = group.listener;
                if (listener != null) {
                    listener.onItemsBlocked(this.items);
                }
            }
            return;
        }
        ((StateCallbackGroup) callback).onItemsAllowed(this.items);
    }
}
