/*
 * Contract for a keyed tracker that records named events with a long value and can be closed.
 */
package com.teltarix.icontacts;

public interface EventTracker {
    void close();

    String getKey();

    void recordEvent(String str, long j);
}
