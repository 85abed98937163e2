/*
 * Adapts an Android ResultReceiver to a listener: each result, whatever its code or bundle,
 * reaches the listener as onResult(null), run on the constructor's Handler when one is given.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultReceiverCallback extends ResultReceiver {
    public final ReceiverResultListener callback;

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        this.callback.onResult(null);
    }

    public ResultReceiverCallback(Handler handler, ReceiverResultListener listener) {
        super(handler);
        this.callback = listener;
    }
}
