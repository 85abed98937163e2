/*
 * Supplier that builds a new EventMap on each get, from the current values of two providers.
 */
package com.teltarix.icontacts;

public final class EventMapProvider implements Supplier {
    public final ContextHolderProvider eventSupplier;
    public final ContextHolderProvider mapSupplier;

    public EventMapProvider(ContextHolderProvider contextHolderProvider, ContextHolderProvider contextHolderProvider2) {
        this.eventSupplier = contextHolderProvider;
        this.mapSupplier = contextHolderProvider2;
    }

    @Override
    public final Object get() {
        // The second provider's object is cast to MapFactory and called directly, while the first
        // provider's result is cast to EventData. Either cast throws ClassCastException if the
        // runtime type differs.
        return new EventMap((EventData) eventSupplier.get(), ((MapFactory) mapSupplier).get());
    }
}
