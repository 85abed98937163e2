/*
 * Callback interface that receives an event's source together with its data.
 */
package com.teltarix.icontacts;

public interface Callback {
    void accept(EventSource source, EventData data);
}
