/*
 * Holds an iterator over an indexed table, plus that table and an entry index fixed at
 * construction.
 */
package com.teltarix.icontacts;

public final class IndexedRequestHolder extends IndexedTableIterator {
    public final int index;
    public final IndexedTable source;

    public IndexedRequestHolder(IndexedTable table, int entry) {
        super(table);
        source = table;
        this.index = entry;
    }
}
