/*
 * Marks the all-calls list as loaded and keeps the task that produced it.
 */
package com.teltarix.icontacts;

/**
 * Set as the all-calls adapter's host once its list is loaded; holds the dispatch that loaded it.
 */
public final class CallLogHost {
    public final CallDispatchTask source;

    public CallLogHost(CallDispatchTask source) {
        this.source = source;
    }
}
