/*
 * Forwards ad listener callbacks to a binder for the IAdListener interface, sending each callback
 * as a transaction with its own code from 1 to 9. Each method takes a parcel from the base class,
 * writes any arguments and then transacts it.
 */
package com.teltarix.icontacts;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends AbstractBinderStub implements AdEventListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdClicked() {
        transact(obtainParcel(), 1);
    }

    @Override
    public final void onAdClosed() {
        transact(obtainParcel(), 7);
    }

    @Override
    public final void onAdImpression() {
        transact(obtainParcel(), 5);
    }

    @Override
    public final void onAdLoaded() {
        transact(obtainParcel(), 3);
    }

    @Override
    public final void onAdOpened() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        transact(obtainParcel(), 9);
    }

    @Override
    public final void onAdMetadataChanged(AdMetadata metadata) {
        Parcel obtainParcel = obtainParcel();
        // The metadata is written before transaction 8, so it is the only payload the receiver
        // reads.
        ParcelUtils.writeMetadata(obtainParcel, metadata);
        transact(obtainParcel, 8);
    }

    @Override
    public final void onErrorCode(int i) {
        Parcel obtainParcel = obtainParcel();
        // The error code travels as a single int under transaction 2.
        obtainParcel.writeInt(i);
        transact(obtainParcel, 2);
    }

    @Override
    public final void onVideoEnded() {
        transact(obtainParcel(), 6);
    }
}
