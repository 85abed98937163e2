/*
 * Binder proxy for the ads lite SDK info interface. Each call sends a freshly obtained request
 * parcel under a transaction code (1 for the version, 2 for the adapter creator). It reads the
 * result from the reply, then recycles the reply.
 */
package com.teltarix.icontacts;

import android.os.IBinder;
import android.os.Parcel;

public final class LiteSdkInfoProxy extends AbstractBinderStub implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override
    public final AdapterCreator getAdapterCreator() {
        Parcel reply = transactAndReadReply(obtainData(), 2);
        AdapterCreator creator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        // The binder is wrapped before recycling, so nothing reads the parcel afterwards.
        reply.recycle();
        return creator;
    }

    @Override
    public final SdkVersionInfo getLiteSdkVersion() {
        Parcel reply = transactAndReadReply(obtainData(), 1);
        SdkVersionInfo version = (SdkVersionInfo) ParcelHelper.readTypedObject(reply, SdkVersionInfo.CREATOR);
        reply.recycle();
        return version;
    }
}
