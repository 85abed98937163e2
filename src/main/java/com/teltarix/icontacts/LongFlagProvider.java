/*
 * Supplies LongFlags.valueFlag as a boxed int after the same registry and instance reads; the cast
 * keeps only the low 32 bits.
 */
package com.teltarix.icontacts;

import java.util.List;

public final class LongFlagProvider implements ValueSupplier {
    public static final LongFlagProvider INSTANCE = new LongFlagProvider();

    @Override
    public final Object get() {
        List entries = FlagRegistry.entries;
        ((LongFlags) LongFlagsInitializer.INSTANCE.get()).getClass();
        return (int) ((Long) LongFlags.valueFlag.get()).longValue();
    }
}
