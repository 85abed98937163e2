/*
 * Binder stub that receives streaming-response callbacks over IPC and completes the owner
 * connection's result. dispatchTransaction reads transaction 1 as a ParcelFileDescriptor and
 * transaction 2 as a StreamFailure. It checks that the parcel was fully consumed, then forwards to
 * onDescriptor or onStreamResponse. A descriptor becomes the result value, wrapped in an input
 * stream that closes it when the stream is closed. A failure becomes a CodedException carrying its
 * code and message.
 */
package com.teltarix.icontacts;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class NonagonStreamListenerStub extends Binder2 implements StreamingResponseListener {
    public final AbstractServiceConnection owner;

    public NonagonStreamListenerStub(AbstractServiceConnection owner) {
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
        this.owner = owner;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) ParcelUtils.readTyped(data, ParcelFileDescriptor.CREATOR);
                ParcelUtils.checkFullyRead(data);
                onDescriptor(descriptor);
                break;
            case 2:
                StreamFailure failure = (StreamFailure) ParcelUtils.readTyped(data, StreamFailure.CREATOR);
                ParcelUtils.checkFullyRead(data);
                onStreamResponse(failure);
                break;
            default:
                // Unknown transaction codes return false and write nothing to the reply.
                return false;
        }

        // Only the handled codes reach this point, and writeNoException marks the reply as
        // successful for the caller.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onStreamResponse(StreamFailure streamResponse) {
        owner.result.setFailure(new CodedException(streamResponse.code, streamResponse.message));
    }

    @Override
    public final void onDescriptor(ParcelFileDescriptor descriptor) {
        owner.result.setValue(new ParcelFileDescriptor.AutoCloseInputStream(descriptor));
    }
}
