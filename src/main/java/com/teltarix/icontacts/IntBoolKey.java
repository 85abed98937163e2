/*
 * An immutable value key pairing an index with a flag. Two keys are equal only when both fields
 * match, and the hash is index * 31 plus 1 when enabled, so index 2 enabled hashes to 63.
 */
package com.teltarix.icontacts;

public final class IntBoolKey
{
    public final boolean enabled;
    public final int index;
    
    public IntBoolKey(final int index, final boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && IntBoolKey.class == o.getClass() && this.index == ((IntBoolKey)o).index && this.enabled == ((IntBoolKey)o).enabled);
    }
    
    @Override
    public final int hashCode() {
        return this.index * 31 + (this.enabled ? 1 : 0);
    }
}
