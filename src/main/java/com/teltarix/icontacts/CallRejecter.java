/*
 * Static helper with no state; the private constructor keeps it from being instantiated.
 */
package com.teltarix.icontacts;

import android.telecom.Call;

/**
 * Ends a call from the incoming panel or the notification: a ringing call is rejected, any other
 * call is disconnected.
 */
public final class CallRejecter {
    private CallRejecter() {
    }

    public static void reject(Call call) {
        if (call == null) {
            return;
        }
        // Only a ringing call can be rejected; a dialing, active or held call is disconnected
        // instead.
        if (call.getState() == Call.STATE_RINGING) {
            call.reject(false, null);
        } else {
            call.disconnect();
        }
    }

    public static void rejectCall(Call call) {
        reject(call);
    }
}
