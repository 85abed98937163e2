/*
 * One class serves four subscriptions, with the constructor's kind choosing which event it reacts
 * to. The value is cast to that event's type, so a mismatched value throws ClassCastException.
 */
package com.teltarix.icontacts;

import android.telecom.Call;
import android.telecom.CallAudioState;

import androidx.lifecycle.Observer;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;

/**
 * The call screen's observer of the four bus events: 0 "update_call_list" reloads every call,
 * 1 "update_call_to_conference" redraws the given call, 2 "CallAudioState" marks the audio controls
 * and sets the proximity lock, 3 "update_call_state" redraws the call of the event.
 */
public final class CallEventObserver implements Observer {
    public final ParentCallActivity activity;
    public final int kind;

    public CallEventObserver(ParentCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.loadCalls();
                return;
            case 1: {
                Call call = (Call) value;
                // Wraps the call with its current state, so conference changes reuse the same
                // redraw path as state events.
                activity.updateCallUi(new CallStateEvent(call, call.getState()), PrefsHelper.getCalls(activity));
                return;
            }
            case 2: {
                CallAudioState audioState = (CallAudioState) value;
                activity.callViewHelper.updateAudioState(audioState);
                // Earpiece routing takes the wake lock; speaker, Bluetooth, headset or any other
                // route releases it.
                if (audioState.getRoute() == CallAudioState.ROUTE_EARPIECE) {
                    activity.acquireWakeLock();
                } else {
                    activity.releaseWakeLock();
                }
                return;
            }
            default:
                // Kind 3 and any other unlisted kind land here.
                activity.updateCallUi((CallStateEvent) value, PrefsHelper.getCalls(activity));
        }
    }
}
