/*
 * Passes a shared notifier object to the inherited forEachListener on each lifecycle start and
 * stop, over the set given to the constructor.
 */
package com.teltarix.icontacts;

import java.util.Set;

public final class StateListenerSet extends AbstractSetList implements LifecycleListener {
    public StateListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void onStart() {
        forEachListener(StartNotifier.INSTANCE);
    }

    @Override
    public final void onStop() {
        forEachListener(StopNotifier.INSTANCE);
    }
}
