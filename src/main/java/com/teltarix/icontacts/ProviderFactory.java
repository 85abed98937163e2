/*
 * Provider that, on every get, takes a context and an ad config from its two providers and returns
 * new settings pairing them. Both fields are cast back to the types the constructor takes, so only
 * those types work.
 */
package com.teltarix.icontacts;

import android.content.Context;

public final class ProviderFactory implements ValueProvider {
    public final ContextHolderProvider contextProvider;
    public final ContextHolderProvider settingsProvider;

    public ProviderFactory(ApplicationHolder applicationHolder, AdSession adSession) {
        this.contextProvider = applicationHolder;
        this.settingsProvider = adSession;
    }

    @Override
    public final Object get() {
        Context context = ((ApplicationHolder) this.contextProvider).provide();
        AdConfig config = ((AdSession) this.settingsProvider).provide();
        return new ContextSettings(context, config.settings);
    }
}
