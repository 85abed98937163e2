/*
 * Binder proxy for a remote object that uses the H5 ads event listener interface descriptor; it
 * adds nothing to the base stub.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class H5AdsEventListenerProxy extends AbstractBinderStub implements MarkerCallback {
    public H5AdsEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener", 0);
    }
}
