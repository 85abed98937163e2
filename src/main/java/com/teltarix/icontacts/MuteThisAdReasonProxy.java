/*
 * Acts as the client-side proxy for the remote mute-reason interface. Each getter sends a request
 * with its transaction code over the binder and reads one string from the reply. The reply parcel
 * is recycled before the string is returned.
 */
package com.teltarix.icontacts;

import android.os.IBinder;
import android.os.Parcel;

public final class MuteThisAdReasonProxy extends AbstractBinderStub implements MuteThisAdReason{
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }

    @Override
    public final String getDisplayName() {
        Parcel parcel = callRemote(obtainRequest(), 2);
        String readString = parcel.readString();
        // The string is read before recycling, because a recycled parcel goes back to the pool and
        // must not be read again.
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getReason() {
        Parcel parcel = callRemote(obtainRequest(), 1);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }
}
