/*
 * Plain holder of the incoming-call panel's views. The constructor stores each reference as given,
 * and every field is final, so the set of views is fixed for the life of the binding. Callers
 * reach panels such as layoutMessage and layoutRemind through it to switch their visibility, and
 * getRoot hands back the panel's root. Nothing is checked, so a null passed in only fails later,
 * where that view is used.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Hand-written view holder for the incoming-call panel of the fake call screen (the layout
 * included as {@code incoming} in activity_fack_call). FackCallActivity looks the views up and
 * hands them in.
 */
public final class IncomingViewsBinding {
    public final ConstraintLayout button1;
    public final LinearLayout layAns1;
    public final LinearLayout layHangUp1;
    public final ConstraintLayout rootLayout;
    /**
     * Quick-response panel; FakeCallPanelClickListener hides it when the remind panel opens.
     */
    public final ConstraintLayout layoutMessage;
    /**
     * Made visible by FakeCallPanelClickListener action 3.
     */
    public final ConstraintLayout layoutRemind;
    public final LinearLayout loutMessage;
    public final LinearLayout loutRemindMe;
    public final RecyclerView rvContactList;
    public final SlideToActView slideToAnswer;
    public final TextView tvHour;
    public final TextView tvLeave;
    public final MaterialTextView txtDecline;
    public final View v;
    public final View vv;
    public final View vv2;

    /**
     * Several parameters share a type, so swapping two ConstraintLayouts or two LinearLayouts
     * still compiles but binds the wrong view.
     */
    public IncomingViewsBinding(ConstraintLayout button1, LinearLayout layAns1, LinearLayout layHangUp1,
            ConstraintLayout rootLayout, ConstraintLayout layoutMessage, ConstraintLayout layoutRemind,
            LinearLayout loutMessage, LinearLayout loutRemindMe, RecyclerView rvContactList,
            SlideToActView slideToAnswer, TextView tvHour, TextView tvLeave, MaterialTextView txtDecline,
            View v, View vv, View vv2) {
        this.button1 = button1;
        this.layAns1 = layAns1;
        this.layHangUp1 = layHangUp1;
        this.rootLayout = rootLayout;
        this.layoutMessage = layoutMessage;
        this.layoutRemind = layoutRemind;
        this.loutMessage = loutMessage;
        this.loutRemindMe = loutRemindMe;
        this.rvContactList = rvContactList;
        this.slideToAnswer = slideToAnswer;
        this.tvHour = tvHour;
        this.tvLeave = tvLeave;
        this.txtDecline = txtDecline;
        this.v = v;
        this.vv = vv;
        this.vv2 = vv2;
    }

    /**
     * Returns the stored rootLayout rather than searching for it, so every call gives the same
     * object.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
