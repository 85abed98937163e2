/*
 * Supplies the delegate's current value, cast to PrimitiveValue and passed through
 * ByteArrayUtils.checkNotNull, reading it afresh on every getPrimitive call.
 */
package com.teltarix.icontacts;

public final class PrimitiveSetProvider implements PrimitiveSource
{
    public final KeysetOwner delegate;
    
    public PrimitiveSetProvider(final KeysetOwner delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final Object getPrimitive() {
        final PrimitiveValue primitiveSet = (PrimitiveValue)this.delegate.value;
        ByteArrayUtils.checkNotNull(primitiveSet);
        return primitiveSet;
    }
}
