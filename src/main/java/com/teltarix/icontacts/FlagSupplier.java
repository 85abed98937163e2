/*
 * Returns a boxed boolean read from MeasurementFlagsImpl.flag, after fetching the flags object
 * through MeasurementFlagsHolder's supplier; the shared INSTANCE holds no state.
 */
package com.teltarix.icontacts;

import java.util.List;

public final class FlagSupplier implements ValueProvider {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object getFlagValue() {
        List list = FlagRegistry.flags;
        ((MeasurementFlagsImpl) ((MeasurementFlags) MeasurementFlagsHolder.instance.supplier.get())).getClass();
        return Boolean.valueOf(((Boolean) MeasurementFlagsImpl.flag.getValue()).booleanValue());
    }
}
