/*
 * Binder endpoint that receives a single Bundle from another process and lets a waiting thread
 * pick it up. A transaction with code 1 unpacks the Bundle, stores it and wakes any thread blocked
 * in awaitBundle. Both sides lock resultRef, so the stored value and the received flag change
 * together. awaitString reads the "r" entry of the Bundle as a String.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultReceiver extends BinderStub implements BundleReceiver {
    /**
     * Holds the delivered Bundle and also serves as the lock and wait/notify monitor.
     */
    public final AtomicReference resultRef = new AtomicReference();
    /**
     * Read and written only while holding resultRef; if the result is already in, awaitBundle
     * returns it without waiting.
     */
    public boolean received;

    public BundleResultReceiver() {
        // The interface descriptor passed to the binder base class.
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    public static final Object castFromBundle(Bundle bundle, Class cls) {
        Object obj;
        // Returns null when there is no Bundle or no "r" entry.
        if (bundle == null || (obj = bundle.get("r")) == null) {
            return null;
        }
        try {
            return cls.cast(obj);
        } catch (ClassCastException e) {
            // Logs the expected and actual class names, then rethrows so the caller still sees the
            // failure.
            Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", new Object[]{cls.getCanonicalName(), obj.getClass().getCanonicalName()}), e);
            throw e;
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(bundle);
                this.received = true;
            } finally {
                // notify runs in finally, so a waiter is woken even if storing the result throws.
                this.resultRef.notify();
            }
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled; any other code returns false to the binder layer.
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readTyped(parcel, Bundle.CREATOR);
        // Checks that the Bundle was the whole payload of the parcel.
        ParcelHelper.checkFullyRead(parcel);
        onBundleReceived(bundle);
        parcel2.writeNoException();
        return true;
    }

    public final Bundle awaitBundle(long j) {
        synchronized (this.resultRef) {
            if (!this.received) {
                try {
                    // Waits at most j milliseconds; with Object.wait, j of 0 means no time limit.
                    this.resultRef.wait(j);
                } catch (InterruptedException unused) {
                    // An interrupted wait gives null, the same result as a missing Bundle.
                    return null;
                }
            }
            // After a timeout this is still null unless a Bundle arrived.
            return (Bundle) this.resultRef.get();
        }
    }

    public final String awaitString(long j) {
        return (String) castFromBundle(awaitBundle(j), String.class);
    }
}
