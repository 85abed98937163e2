/*
 * Returns the value given at construction from every get call and never recomputes it.
 */
package com.teltarix.icontacts;

public final class FixedSupplier implements Supplier {
    public final SuppliedValue value;

    public FixedSupplier(SuppliedValue suppliedValue) {
        this.value = suppliedValue;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
