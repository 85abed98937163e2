/*
 * One listener per fake-call button, picked by action code. Each in-call case updates a flag and
 * then passes the new value to setButtonState, so the icon always matches the flag.
 */
package com.teltarix.icontacts;

import android.view.View;

import com.teltarix.icontacts.setting.FackCallActivity;

/**
 * Buttons of the fake call screen. 0 answers (same as the slide), 1 hangs up, 2-8 are the in-call
 * buttons: mute, keypad, hide keypad, speaker, add call, contacts, hold; each only flips its flag
 * and its look, as nothing is really connected.
 */
public final class OutgoingClickListener implements View.OnClickListener {
    public final FackCallActivity activity;
    public final int action;

    public OutgoingClickListener(FackCallActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        FackCallActivity activity = this.activity;
        OutgoingViewsBinding outgoing = activity.binding.outgoing;
        // Codes outside 0-7 fall to default, the hold toggle, so an unknown code flips hold.
        switch (action) {
            case 0:
                activity.onCallAnswered();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.isMuted = !activity.isMuted;
                FackCallActivity.setButtonState(outgoing.icMute, activity.isMuted);
                return;
            case 3:
                // Cases 3 and 4 set fixed values rather than toggling, so pressing keypad twice
                // leaves the pad shown.
                activity.isKeypadVisible = true;
                outgoing.dialerView1.setVisibility(View.VISIBLE);
                FackCallActivity.setButtonState(outgoing.icKeypad, true);
                return;
            case 4:
                activity.isKeypadVisible = false;
                outgoing.dialerView1.setVisibility(View.GONE);
                FackCallActivity.setButtonState(outgoing.icKeypad, false);
                return;
            case 5:
                activity.isSpeakerOn = !activity.isSpeakerOn;
                FackCallActivity.setButtonState(outgoing.icSpeaker, activity.isSpeakerOn);
                return;
            case 6:
                activity.isConferenceActive = !activity.isConferenceActive;
                FackCallActivity.setButtonState(outgoing.icAdd, activity.isConferenceActive);
                return;
            case 7:
                // The contacts button keeps its state in the view's selected flag rather than in
                // an activity field.
                outgoing.icContact.setSelected(!outgoing.icContact.isSelected());
                FackCallActivity.setButtonState(outgoing.icContact, outgoing.icContact.isSelected());
                return;
            default:
                activity.isOnHold = !activity.isOnHold;
                FackCallActivity.setButtonState(outgoing.icHold, activity.isOnHold);
                return;
        }
    }
}
