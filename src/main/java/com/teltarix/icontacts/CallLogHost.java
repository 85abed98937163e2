package com.teltarix.icontacts;

/**
 * Set as the all-calls adapter's host once its list is loaded; holds the dispatch that loaded it.
 */
public final class CallLogHost {
    public final DispatchRunnable2 source;

    public CallLogHost(DispatchRunnable2 source) {
        this.source = source;
    }
}
