/*
 * On each call, asks the wrapped provider for its holder, casts it to ComponentHolder and returns
 * that holder's component.
 */
package com.teltarix.icontacts;

public final class DelegatingProvider implements Supplier {
    public final ContextHolderProvider delegate;
    public DelegatingProvider(ContextHolderProvider delegate) {
        this.delegate = delegate;
    }
    @Override
    public final ProvidedComponent provide() {
        return ((ComponentHolder) delegate.provide()).component();
    }
}
