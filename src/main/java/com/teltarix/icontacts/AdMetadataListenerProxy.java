/*
 * Wraps an IBinder, handing the base class the ad metadata listener descriptor and 0.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class AdMetadataListenerProxy extends AbstractBinderStub implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener", 0);
    }
}
