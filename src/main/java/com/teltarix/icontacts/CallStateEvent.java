/*
 * Immutable pair that carries a call and its new state to subscribers.
 */
package com.teltarix.icontacts;

import android.telecom.Call;

/**
 * A call and the state it has just entered, posted on the "update_call_state" bus.
 */
public final class CallStateEvent {
    public final Call call;
    public final int state;

    public CallStateEvent(Call call, int state) {
        this.call = call;
        this.state = state;
    }
}
