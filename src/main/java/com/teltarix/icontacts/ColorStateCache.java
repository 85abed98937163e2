/*
 * Keeps one array of state-set rows per entry of the base class. A cache built from another one
 * shares that cache's array object, and a fresh cache gets null rows sized to its entries.
 */
package com.teltarix.icontacts;

import android.content.res.Resources;

public abstract class ColorStateCache extends ResourceStateBase
{
    /**
     * There is one row per entry, with index i matching entries[i]. Rows start null in a fresh
     * cache, and the array is shared by reference when copied from another cache.
     */
    public int[][] stateSets;
    
    public ColorStateCache(final ColorStateCache colorStateCache, final ResourceHolder resourceHolder, final Resources resources) {
        super(colorStateCache, resourceHolder, resources);
        if (colorStateCache != null) {
            this.stateSets = colorStateCache.stateSets;
        }
        else {
            this.stateSets = new int[this.entries.length][];
        }
    }
}
