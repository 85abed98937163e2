/*
 * Wraps a Telecom Call so that it can be stored and passed between notification code.
 */
package com.teltarix.icontacts;

import android.telecom.Call;

/**
 * The ringing call that the incoming-call notification and its buttons act on.
 */
public final class CallModel {
    public final Call call;

    public CallModel(Call call) {
        this.call = call;
    }
}
