/*
 * Reads the handle's current value on every get, so later changes to the handle are seen. It
 * returns that source's service, or null when none is set.
 */
package com.teltarix.icontacts;

public final class ServiceValueSupplier implements Supplier {
    public final KeyHandle service;

    public ServiceValueSupplier(KeyHandle keyHandle) {
        this.service = keyHandle;
    }

    @Override
    public final Object get() {
        Object obj;
        obj = this.service.value;
        ServiceSource serviceSource = (ServiceSource) obj;
        if (serviceSource == null) {
            return null;
        }
        return serviceSource.getService();
    }
}
