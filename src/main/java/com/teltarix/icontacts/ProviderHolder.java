/*
 * Shared singleton ValueProvider that wraps a ConfigWrapper over a ConfigSource once through
 * ProviderUtils.wrap, and casts every value it returns to Config.
 */
package com.teltarix.icontacts;

public final class ProviderHolder implements ValueProvider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueProvider provider = ProviderUtils.wrap(new ConfigWrapper(new ConfigSource()));

    @Override // com.teltarix.icontacts.ValueProvider
    public final Object get() {
        return (Config) this.provider.get();
    }
}
