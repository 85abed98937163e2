/*
 * Stores the in-call panel's views as final references, set once. FackCallActivity and
 * OutgoingClickListener read them to switch the dialer pad and the button looks, and getRoot
 * returns the panel's root layout.
 */
package com.teltarix.icontacts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Hand-written view holder for the in-call panel of the fake call screen (the layout included as
 * {@code outgoing} in activity_fack_call). FackCallActivity looks the views up and hands them in.
 */
public final class OutgoingViewsBinding {
    /**
     * Shown by OutgoingClickListener action 3 and hidden by action 4.
     */
    public final LinearLayout dialerView1;
    /**
     * These icons get their look from setButtonState, driven by the activity's flags or, for
     * icContact, its own selected state.
     */
    public final ImageView icAdd;
    public final ImageView icContact;
    public final ImageView icHold;
    public final ImageView icKeypad;
    public final ImageView icMute;
    public final ImageView icSpeaker;
    public final RelativeLayout rootLayout;
    public final LinearLayout loutDecline;
    public final LinearLayout topLy;
    public final TextView txtHideKeypad;
    public final TextView txtKeypadDial;

    /**
     * Six ImageView parameters sit side by side, so argument order alone decides which icon each
     * field gets; a swap compiles and styles the wrong button.
     */
    public OutgoingViewsBinding(LinearLayout dialerView1, ImageView icAdd, ImageView icContact, ImageView icHold,
            ImageView icKeypad, ImageView icMute, ImageView icSpeaker, RelativeLayout rootLayout,
            LinearLayout loutDecline, LinearLayout topLy, TextView txtHideKeypad, TextView txtKeypadDial) {
        this.dialerView1 = dialerView1;
        this.icAdd = icAdd;
        this.icContact = icContact;
        this.icHold = icHold;
        this.icKeypad = icKeypad;
        this.icMute = icMute;
        this.icSpeaker = icSpeaker;
        this.rootLayout = rootLayout;
        this.loutDecline = loutDecline;
        this.topLy = topLy;
        this.txtHideKeypad = txtHideKeypad;
        this.txtKeypadDial = txtKeypadDial;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
