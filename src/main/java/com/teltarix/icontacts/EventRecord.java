/*
 * Holds one immutable event. Before any field is set, the constructor uses Preconditions to reject
 * an empty event name or label and a null payload; category and timestamp are stored as given.
 */
package com.teltarix.icontacts;

public final class EventRecord {
    public final String category;
    public final String eventName;
    public final String label;
    public final Object payload;
    public final long timestamp;

    public EventRecord(String eventName, String category, String label, long timestamp, Object payload) {
        Preconditions.checkNotEmpty(eventName);
        Preconditions.checkNotEmpty(label);
        Preconditions.checkNotNull(payload);
        this.eventName = eventName;
        this.category = category;
        this.label = label;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
