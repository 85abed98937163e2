/*
 * Combines two map suppliers by reading both maps and wrapping them in a PrimitiveRegistry.
 */
package com.teltarix.icontacts;

import java.util.Map;

public final class PairedMapSupplier implements ConsentCheck {
    /**
     * Declared as Supplier but cast to MapSupplier in getCombined, so it must be a MapSupplier
     * instance.
     */
    public final Supplier firstProvider;
    public final Supplier secondProvider;

    public PairedMapSupplier(Supplier firstProvider, MapSupplier secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override // com.teltarix.icontacts.ConsentCheck
    public final Object getCombined() {
        // Both maps are fetched on each call, so every result reflects the suppliers' current
        // maps.
        Map firstMap = ((MapSupplier) this.firstProvider).getMap();
        Map secondMap = ((MapSupplier) this.secondProvider).getMap();
        return new PrimitiveRegistry(firstMap, secondMap);
    }
}
