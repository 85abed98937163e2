/*
 * Each get call builds a new KeysetOwner from a SettingsStore2 over the application context, the
 * fixed value 22, and a DataProvider taken from the second provider. The first provider must be a
 * ContextProviderWrapper whose applicationHolder is an ApplicationHolder, or the casts throw
 * ClassCastException.
 */
package com.teltarix.icontacts;

import android.content.Context;

public final class ClientProviderFactory implements Supplier {
    public final ContextHolderProvider contextProvider;

    public final ContextHolderProvider valueProvider;

    @Override
    public final KeysetOwner get() {
        Context context = ((ApplicationHolder)((ContextProviderWrapper)contextProvider).applicationHolder).getApplication();
        SettingsStore2 settingsStore = new SettingsStore2(context);
        DataProvider dataProvider = (DataProvider)valueProvider.get();
        return new KeysetOwner(settingsStore, 22, dataProvider);
    }

    public ClientProviderFactory(ContextHolderProvider contextProvider, ContextHolderProvider valueProvider) {
        this.contextProvider = contextProvider;
        this.valueProvider = valueProvider;
    }
}
