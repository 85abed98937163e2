/*
 * Holds fixed references to the call screen's views, all passed in ready-made, so nothing is
 * looked up or inflated here. The fields are final, so a holder keeps the same views for its whole
 * life and a new layout needs a new holder. getRoot hands back the root layout the other views sit
 * in.
 */
package com.teltarix.icontacts;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Hand-written view holder for activity_fack_call. FackCallActivity looks the views up and hands
 * them in; the two panels are held by their own holders.
 */
public final class ActivityFackCallBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnConferenceInfo;
    public final Chronometer chronometer;
    public final Group groupHoldDetails;
    public final ImageView imagePhoneAccount;
    /**
     * The incoming and outgoing panels arrive as their own holder objects, so their views are
     * reached through these two fields rather than directly from this class.
     */
    public final IncomingViewsBinding incoming;
    public final OutgoingViewsBinding outgoing;
    public final MaterialTextView swapContactName;
    public final ImageView themeBG;
    public final LinearLayout topLl;
    public final TextView tvContactName;
    public final TextView tvContactNumber;
    public final MaterialTextView txtHold;
    public final CircleImageView userImg;

    public ActivityFackCallBinding(ConstraintLayout rootView, ImageView btnConferenceInfo, Chronometer chronometer,
            Group groupHoldDetails, ImageView imagePhoneAccount, IncomingViewsBinding incoming,
            OutgoingViewsBinding outgoing, MaterialTextView swapContactName, ImageView themeBG, LinearLayout topLl,
            TextView tvContactName, TextView tvContactNumber, MaterialTextView txtHold, CircleImageView userImg) {
        // Each argument is stored as given with no check, so a null passed in stays null in its
        // field and fails only when that field is used.
        this.rootView = rootView;
        this.btnConferenceInfo = btnConferenceInfo;
        this.chronometer = chronometer;
        this.groupHoldDetails = groupHoldDetails;
        this.imagePhoneAccount = imagePhoneAccount;
        this.incoming = incoming;
        this.outgoing = outgoing;
        this.swapContactName = swapContactName;
        this.themeBG = themeBG;
        this.topLl = topLl;
        this.tvContactName = tvContactName;
        this.tvContactNumber = tvContactNumber;
        this.txtHold = txtHold;
        this.userImg = userImg;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
