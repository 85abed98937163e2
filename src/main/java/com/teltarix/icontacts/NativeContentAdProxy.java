/*
 * Binder proxy for the INativeContentAdMapper interface. getNativeContentAd sends transaction 20
 * with the parcel from obtainData and turns the reply into an ImageHandle.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class NativeContentAdProxy extends BaseInterfaceProxy {
    public NativeContentAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper", 0);
    }

    public final ImageHandle getNativeContentAd() {
        return MessageFormatter.fromBinder(transactAndRead(obtainData(), 20));
    }
}
