/*
 * Supplier2 that builds one of three objects from five dependency providers, choosing the type to
 * build by an integer kind fixed at construction.
 */
package com.teltarix.icontacts;

import java.util.concurrent.Executor;

public final class ProviderFactory3 implements Supplier2 {
    public final int kind;
    public final LazyProvider primary;
    public final LazyProvider secondary;
    public final LazyProvider tertiary;
    public final LazyProvider quaternary;
    public final LazyProvider quinary;

    /**
     * The third dependency comes in as a Supplier2 while the others are LazyProviders, and kind is
     * the last parameter.
     */
    public ProviderFactory3(LazyProvider lazyProvider, LazyProvider lazyProvider2, Supplier2 supplier, LazyProvider lazyProvider4, LazyProvider lazyProvider5, int i) {
        this.kind = i;
        this.primary = lazyProvider;
        this.secondary = lazyProvider2;
        this.tertiary = supplier;
        this.quaternary = lazyProvider4;
        this.quinary = lazyProvider5;
    }

    @Override
    public final Object get() {
        // Each get resolves the dependencies again and builds a new object. Kind 0 builds a
        // CctTransport, kind 1 builds an ExecutorBackedProvider, and any other kind builds a
        // HandlerProvider, with each provider's value cast to the parameter type the constructor
        // expects.
        switch (this.kind) {
            case 0:
                return new CctTransport((ContextProvider) primary.get(), (ContextProvider) secondary.get(), (SettingsStore) tertiary.get(), (ClockSource2) quaternary.get(), (DataCache) quinary.get());
            case 1:
                return new ExecutorBackedProvider((Executor) primary.get(), (NetworkClient) secondary.get(), (ConfigLoader) tertiary.get(), (CloseableHandle) quaternary.get(), (Logger3) quinary.get());
            default:
                // The last argument is the provider itself, not its value, so HandlerProvider
                // decides when to resolve it.
                return new HandlerProvider((ContextProvider) primary.get(), (ContextProvider) secondary.get(), (TrackerHolder) tertiary.get(), (UserPreferences) quaternary.get(), quinary);
        }
    }
}
