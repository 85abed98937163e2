/*
 * Client-side Binder proxy that sends an in-app review request as a one-way transaction, packing
 * the interface token, the string argument, the bundle and the callback binder into one parcel.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy implements IInAppReviewService, IInterface {
    public final IBinder binder;

    public ReviewServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void requestInAppReview(String str, Bundle bundle, ReviewCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        obtain.writeString(str);
        int i = ProtocolVersion.value;
        // Per the usual AIDL parcelable convention, 1 marks the following bundle as present, so
        // bundle must be non-null here.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // One-way call: no reply parcel is expected.
            this.binder.transact(2, obtain, null, 1);
        } finally {
            // Recycled in finally so the pooled parcel goes back even when transact throws.
            obtain.recycle();
        }
    }
}
