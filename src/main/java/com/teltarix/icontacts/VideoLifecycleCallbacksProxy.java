/*
 * Forwards video lifecycle events to a binder for the IVideoLifecycleCallbacks interface, sending
 * each event as its own transaction code from 1 to 5.
 */
package com.teltarix.icontacts;

import android.os.IBinder;
import android.os.Parcel;

public final class VideoLifecycleCallbacksProxy extends AbstractBinderStub implements VideoLifecycleListener {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoEnd() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void onVideoMute(boolean z) {
        Parcel obtainParcel = obtainParcel();
        ClassLoader classLoader = ParcelUtils.classLoader;
        // The mute flag is sent as an int, 1 when z is true and 0 otherwise, because it is written
        // with writeInt.
        obtainParcel.writeInt(z ? 1 : 0);
        transact(obtainParcel, 5);
    }

    @Override
    public final void onVideoPause() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void onVideoPlay() {
        transact(obtainParcel(), 1);
    }

    @Override
    public final void onVideoStart() {
        transact(obtainParcel(), 3);
    }
}
