/*
 * Supplies the linkSstToSidFlag value as a boxed boolean, after first reading FlagRegistry.entries
 * and fetching the SessionStitchingFlags instance.
 */
package com.teltarix.icontacts;

import java.util.List;

public final class FlagProvider implements ValueSupplier {
    public static final FlagProvider INSTANCE = new FlagProvider();

    @Override
    public final Object get() {
        List entries = FlagRegistry.entries;
        ((SessionStitchingFlags) LazyInitializer.INSTANCE.get()).getClass();
        return ((Boolean) SessionStitchingFlags.linkSstToSidFlag.get()).booleanValue();
    }
}
