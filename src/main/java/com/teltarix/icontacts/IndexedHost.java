/*
 * Immutable pair of an int code and the CallDispatchTask it came from, both set once in the
 * constructor.
 */
package com.teltarix.icontacts;

/**
 * Set as the missed-calls adapter's host once its list is loaded; holds the dispatch that loaded
 * it and a code.
 */
public final class IndexedHost {
    public final int code;
    public final CallDispatchTask source;

    public IndexedHost(int code, CallDispatchTask source) {
        this.code = code;
        this.source = source;
    }
}
