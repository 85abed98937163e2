/*
 * Wires every in-call button on ParentCallActivity to this one listener in the constructor, so the
 * views must already be inflated when it is built. Mute and speaker go through the app's
 * CallService audio state. Hold, DTMF and end act on the call last passed to bindCall. Merge and
 * swap first try the conference call's own capability and otherwise fall back to plain calls.
 * Until bindCall is called, call is null, and the call-specific buttons do nothing.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.open.Myapplication;

import java.util.List;

/**
 * The in-call controls of the call screen: mute, speaker, hold, keypad with DTMF tones, add call,
 * merge, swap and end. bindCall shows the panel for the call the screen draws; the controls act on
 * that call.
 */
public final class CallViewHelper implements View.OnClickListener {
    /**
     * This array and DIGITS run in parallel: the view at index i sends the character at index i.
     * For example, loutStar at index 10 sends '*'.
     */
    private static final int[] DIGIT_IDS = {R.id.loutNum0, R.id.loutNum1, R.id.loutNum2, R.id.loutNum3,
            R.id.loutNum4, R.id.loutNum5, R.id.loutNum6, R.id.loutNum7, R.id.loutNum8, R.id.loutNum9,
            R.id.loutStar, R.id.loutHash};
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '#'};

    public final ParentCallActivity activity;
    public final MaterialTextView swapContactName;
    public final ImageView btnConferenceInfo;
    public final View controlsView;
    public final View dialerView;
    public final ImageView muteButton, speakerButton, holdButton, keypadButton, addButton;
    public final View mergeButton, swapButton, declineButton;
    public final TextView keypadDialText;
    /**
     * Set by bindCall, and read by every call-specific control.
     */
    public Call call;
    public boolean conference;

    public CallViewHelper(ParentCallActivity activity, MaterialTextView swapContactName, ImageView btnConferenceInfo) {
        this.activity = activity;
        this.swapContactName = swapContactName;
        this.btnConferenceInfo = btnConferenceInfo;
        this.controlsView = activity.findViewById(R.id.lay_outgoing);
        this.dialerView = activity.findViewById(R.id.dialerView1);
        this.muteButton = activity.findViewById(R.id.ic_mute);
        this.speakerButton = activity.findViewById(R.id.ic_speaker);
        this.holdButton = activity.findViewById(R.id.ic_hold);
        this.keypadButton = activity.findViewById(R.id.ic_keypad);
        this.addButton = activity.findViewById(R.id.ic_add);
        this.mergeButton = activity.findViewById(R.id.loutMerge);
        this.swapButton = activity.findViewById(R.id.loutSwap);
        this.declineButton = activity.findViewById(R.id.loutDecline);
        this.keypadDialText = activity.findViewById(R.id.txtKeypadDial);
        // Every view here must be present in the layout; a missing id would make the constructor
        // throw on setOnClickListener.
        View[] buttons = {muteButton, speakerButton, holdButton, keypadButton, addButton, mergeButton, swapButton,
                declineButton, swapContactName, activity.findViewById(R.id.txtHideKeypad)};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        for (int id : DIGIT_IDS) {
            activity.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Returns whatever service the application object holds, which may be null when no call is
     * bound, so callers check for it.
     */
    private CallService service() {
        return ((Myapplication) activity.getApplicationContext()).callService;
    }

    /** Shows the controls for call; merge and swap show only while another call is up. */
    public final void bindCall(Call call, boolean conference) {
        this.call = call;
        this.conference = conference;
        controlsView.setVisibility(View.VISIBLE);
        if (call != null) {
            // The hold control's selected state mirrors the call's state at bind time only; it
            // changes when bindCall runs again.
            holdButton.setSelected(call.getState() == Call.STATE_HOLDING);
        }
        // More than one tracked call shows merge and swap. A null or single-call list hides them.
        List<Call> calls = PrefsHelper.getCalls(activity);
        boolean twoCalls = calls != null && calls.size() > 1;
        mergeButton.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
        swapButton.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
    }

    /** Marks the mute and speaker controls from the current audio state. */
    public final void updateAudioState(CallAudioState audioState) {
        if (audioState == null) {
            return;
        }
        muteButton.setSelected(audioState.isMuted());
        speakerButton.setSelected(audioState.getRoute() == CallAudioState.ROUTE_SPEAKER);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Digit keys are matched first, and a match returns early so the id chain below never sees
        // them.
        for (int i = 0; i < DIGIT_IDS.length; i++) {
            if (id == DIGIT_IDS[i]) {
                if (call != null) {
                    // Stopping right after starting sends a single short tone for each tap.
                    call.playDtmfTone(DIGITS[i]);
                    call.stopDtmfTone();
                }
                // The digit is shown even when no call is bound.
                keypadDialText.append(String.valueOf(DIGITS[i]));
                return;
            }
        }
        CallService service = service();
        if (id == R.id.ic_mute) {
            if (service != null && service.getCallAudioState() != null) {
                // Mute is toggled against the service's current audio state, not the button's
                // selected flag.
                service.setMuted(!service.getCallAudioState().isMuted());
            }
        } else if (id == R.id.ic_speaker) {
            if (service != null && service.getCallAudioState() != null) {
                // Speaker toggles between speaker and wired-or-earpiece; a Bluetooth route counts
                // as "not speaker", so a tap moves it to speaker.
                boolean speaker = service.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER;
                service.setAudioRoute(speaker ? CallAudioState.ROUTE_WIRED_OR_EARPIECE : CallAudioState.ROUTE_SPEAKER);
            }
        } else if (id == R.id.ic_hold) {
            if (call != null) {
                if (call.getState() == Call.STATE_HOLDING) {
                    call.unhold();
                } else {
                    call.hold();
                }
            }
        } else if (id == R.id.ic_keypad) {
            dialerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.txtHideKeypad) {
            dialerView.setVisibility(View.GONE);
        } else if (id == R.id.ic_add) {
            // Writes "keypad" under "data_set" before MainActivity opens, so that screen can read
            // which view to show for dialing the second call.
            PrefsHelper.putString("data_set", "keypad");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (id == R.id.loutMerge) {
            merge();
        } else if (id == R.id.loutSwap || id == R.id.swapContactName) {
            swap();
        } else if (id == R.id.loutDecline) {
            if (call != null) {
                call.disconnect();
            }
        }
    }

    private void merge() {
        if (call == null) {
            return;
        }
        // A call inside a conference acts through its parent, because merge and swap are
        // capabilities of the conference call.
        Call conferenceCall = call.getParent() != null ? call.getParent() : call;
        if (conferenceCall.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
            conferenceCall.mergeConference();
            return;
        }
        // Without merge capability, the call is conferenced with the first call Telecom reports as
        // conferenceable; with none, nothing happens.
        List<Call> others = conferenceCall.getConferenceableCalls();
        if (!others.isEmpty()) {
            conferenceCall.conference(others.get(0));
        }
    }

    private void swap() {
        if (call == null) {
            return;
        }
        Call conferenceCall = call.getParent() != null ? call.getParent() : call;
        if (conferenceCall.getDetails().can(Call.Details.CAPABILITY_SWAP_CONFERENCE)) {
            conferenceCall.swapConference();
            return;
        }
        // Fallback swap flips every top-level call: with A active and B held, A is put on hold and
        // B is resumed. Calls inside a conference are skipped, so their parent carries them.
        List<Call> calls = PrefsHelper.getCalls(activity);
        for (Call other : calls) {
            if (other.getParent() == null) {
                if (other.getState() == Call.STATE_HOLDING) {
                    other.unhold();
                } else if (other.getState() == Call.STATE_ACTIVE) {
                    other.hold();
                }
            }
        }
    }
}
