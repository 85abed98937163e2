/*
 * Returns true when the AdRequestSession's holder has a non-null value; otherwise returns the
 * enabledWithoutValue flag from AdsSettings.instance. The stored provider is cast back to
 * AdRequestSession on every call.
 */
package com.teltarix.icontacts;

public final class ConsentChecker implements ValueSupplier {
    public final ContextHolderProvider provider;

    public ConsentChecker(AdRequestSession adRequestSession) {
        this.provider = adRequestSession;
    }

    @Override // com.teltarix.icontacts.ValueSupplier
    public final Boolean get() {
        boolean hasValue;
        boolean result;
        if (((AdRequestSession) this.provider).getHolder().getValue() != null) {
            hasValue = true;
        } else {
            hasValue = false;
        }
        result = !hasValue ? ((Boolean) AdsSettings.instance.flags.get(AdsConfigKeys.enabledWithoutValue)).booleanValue() : hasValue;
        return Boolean.valueOf(result);
    }
}
