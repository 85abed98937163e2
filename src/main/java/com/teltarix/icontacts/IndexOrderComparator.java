/*
 * Orders strings by their position in the shared SortOrder.keys list.
 */
package com.teltarix.icontacts;

import java.util.Comparator;
import java.util.List;

public final class IndexOrderComparator implements Comparator {
    public static final IndexOrderComparator INSTANCE = new IndexOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        List keys = SortOrder.keys;
        // For keys [a, b, c], compare("c", "a") gives 2 - 0 = 2. A string missing from the list
        // has index -1, so it sorts before every listed key.
        return keys.indexOf((String) first) - keys.indexOf((String) second);
    }
}
