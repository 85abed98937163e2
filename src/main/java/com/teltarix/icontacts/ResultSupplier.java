/*
 * get reads provider.keyset on every call, casts it to KeysetValue and passes it to
 * ByteArrayUtils.checkNotNull before returning it.
 */
package com.teltarix.icontacts;

public final class ResultSupplier implements Supplier {
    public final KeysetOwner provider;

    @Override // com.teltarix.icontacts.Supplier
    public final Object get() {
        KeysetValue keyset = (KeysetValue) this.provider.keyset;
        ByteArrayUtils.checkNotNull(keyset);
        return keyset;
    }

    public ResultSupplier(KeysetOwner provider) {
        this.provider = provider;
    }
}
