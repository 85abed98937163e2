/*
 * Set view over a CompactHashMap, showing its entries when kind is 0 and its keys otherwise. Each
 * lookup, iteration and removal first asks the map for a delegate Map; when one exists the call
 * goes to that map's entrySet or keySet, otherwise it works on the map's own arrays. Removals
 * through the view change the backing map, and clear and size behave the same for both kinds.
 */
package com.teltarix.icontacts;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {
    /**
     * 0 selects the entry view; any other value selects the key view.
     */
    public final int kind;
    public final CompactHashMap map;

    public MapView(CompactHashMap map2, int i) {
        this.kind = i;
        this.map = map2;
    }

    @Override
    public final void clear() {
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                compactHashMap.clear();
                return;
            default:
                compactHashMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        boolean found = false;
        switch (i) {
            case 0:
                Map delegate = compactHashMap.delegateOrNull();
                // With a delegate present, the map's arrays are not read at all.
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // An entry matches only when its key is present and the value in that key's slot
                // equals the entry's value by Tasks.equal; the right key with a different value
                // gives false.
                int index = compactHashMap.indexOf(entry.getKey());
                if (index != -1) {
                    Object[] values = compactHashMap.values;
                    values.getClass();
                    if (Tasks.equal(values[index], entry.getValue())) {
                        found = true;
                    }
                }
                return found;
            default:
                return compactHashMap.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                Map delegate = compactHashMap.delegateOrNull();
                // Without a delegate, the entry view passes 1 and the key view passes 0 to
                // IndexedRequestHolder.
                return delegate != null ? delegate.entrySet().iterator() : new IndexedRequestHolder(compactHashMap, 1);
            default:
                Map delegate2 = compactHashMap.delegateOrNull();
                return delegate2 != null ? delegate2.keySet().iterator() : new IndexedRequestHolder(compactHashMap, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean removedKey;
        int removedIndex;
        boolean removed = false;
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                Map delegate = compactHashMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // When needsAllocArrays reports true the arrays are not read and the removal
                // reports false.
                if (compactHashMap.needsAllocArrays()) {
                    return false;
                }
                // The low 5 bits of metadata give the mask's bit count; e.g. low bits of 4 yield
                // (1 << 4) - 1 = 15.
                int mask = (1 << (compactHashMap.metadata & 31)) - 1;
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object table = compactHashMap.table;
                table.getClass();
                int[] entries = compactHashMap.entries;
                entries.getClass();
                Object[] keys = compactHashMap.keys;
                keys.getClass();
                Object[] values = compactHashMap.values;
                values.getClass();
                removedIndex = Checks.removeEntry(key, value, mask, table, entries, keys, values);
                // -1 from removeEntry means nothing was removed; any other value is the freed slot
                // passed to moveLastEntry with the same mask.
                if (removedIndex != -1) {
                    compactHashMap.moveLastEntry(removedIndex, mask);
                    compactHashMap.size--;
                    // Adding 32 leaves the low 5 bits untouched and raises the higher bits:
                    // metadata 4 becomes 36, which still gives mask 15.
                    compactHashMap.metadata += 32;
                    removed = true;
                }
                return removed;
            default:
                Map delegate2 = compactHashMap.delegateOrNull();
                if (delegate2 != null) {
                    return delegate2.keySet().remove(obj);
                }
                Object result = compactHashMap.removeHelper(obj);
                // Only the NOT_FOUND sentinel counts as a miss; any other result, null included,
                // reports the key as removed.
                if (result == CompactHashMap.NOT_FOUND) {
                    removedKey = false;
                } else {
                    removedKey = true;
                }
                return removedKey;
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                return compactHashMap.size();
            default:
                return compactHashMap.size();
        }
    }
}
