package com.teltarix.icontacts;

import android.os.Parcel;

/**
 * Binder stub for the descriptor passed to the super constructor; every interface method below is
 * an empty no-op.
 */
public final class GassClearcutStub extends Binder2 implements GassClearcut {
    public GassClearcutStub() {
        super("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    // Every known call is accepted; its arguments are read and dropped.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Codes 2 to 8 are handled. Each branch reads its arguments in the order they were
        // written. Code 3 reads nothing.
        if (code == 2) {
            DrawableImageWrapper.asInterface(data.readStrongBinder());
            data.readString();
            ParcelUtils.finishReading(data);
        } else if (code == 3) {
        } else if (code != 4) {
            if (code == 5) {
                data.createByteArray();
                ParcelUtils.finishReading(data);
            } else if (code != 6) {
                if (code != 7) {
                    if (code != 8) {
                        // Any code outside 2 to 8 returns false without writing a reply.
                        return false;
                    }
                    DrawableImageWrapper.asInterface(data.readStrongBinder());
                    data.readString();
                    data.readString();
                    ParcelUtils.finishReading(data);
                } else {
                    data.readInt();
                    ParcelUtils.finishReading(data);
                }
            } else {
                data.readInt();
                ParcelUtils.finishReading(data);
            }
        } else {
            data.createIntArray();
            ParcelUtils.finishReading(data);
        }
        // Reached for every handled code, so each accepted call gets a success reply.
        reply.writeNoException();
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
