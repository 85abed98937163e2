/*
 * Immutable pairing of a name with an EntryData value; neither field is checked for null.
 */
package com.teltarix.icontacts;

public final class NamedEntry {
    public final String name;
    public final EntryData data;

    public NamedEntry(String name, EntryData data) {
        this.name = name;
        this.data = data;
    }
}
