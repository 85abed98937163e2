/*
 * Answers binder calls for the named clearcut logging interface without doing any work.
 * dispatchTransaction reads each known call's arguments from the request parcel and writes a
 * no-exception reply. The interface methods themselves all have empty bodies.
 */
package com.teltarix.icontacts;

import android.os.Parcel;

public final class GassClearcutStub extends Binder2 implements GassClearcut {
    public GassClearcutStub() {
        super("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    // Every known call is accepted; its arguments are read and dropped.
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 2 reads a binder and a string, the same shape as registerClient's arguments.
        if (i == 2) {
            DrawableImageWrapper.asInterface(parcel.readStrongBinder());
            parcel.readString();
            ParcelUtils.finishReading(parcel);
        } else if (i == 3) {
        } else if (i != 4) {
            // Code 5 reads a byte array, the shape of logEvent's argument.
            if (i == 5) {
                parcel.createByteArray();
                ParcelUtils.finishReading(parcel);
            } else if (i != 6) {
                if (i != 7) {
                    if (i != 8) {
                        // Codes outside 2 to 8 return false without writing any reply.
                        return false;
                    }
                    // Code 8 reads a binder and two strings.
                    DrawableImageWrapper.asInterface(parcel.readStrongBinder());
                    parcel.readString();
                    parcel.readString();
                    ParcelUtils.finishReading(parcel);
                } else {
                    // Code 7 reads a single int.
                    parcel.readInt();
                    ParcelUtils.finishReading(parcel);
                }
            } else {
                // Code 6 reads a single int.
                parcel.readInt();
                ParcelUtils.finishReading(parcel);
            }
        } else {
            // Code 4 reads an int array.
            parcel.createIntArray();
            ParcelUtils.finishReading(parcel);
        }
        // Every handled code ends here with an empty success reply, including code 3, which reads
        // nothing.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void logEvent(byte[] bArr) {
    }

    @Override
    public final void registerClient(DrawableImageWrapper drawableImageWrapper, String str) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setEventCode(int i) {
    }

    @Override
    public final void setLogSource(int i) {
    }
}
