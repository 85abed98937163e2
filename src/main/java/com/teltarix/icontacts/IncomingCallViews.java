/*
 * Binds the incoming-call panel of a call activity's layout and drives it for one telecom Call at
 * a time. The constructor looks up the views, attaches click and slide listeners that carry an
 * action code, and creates a ContactDbHelper. show stores the call and reveals the panel.
 * answerCall and cleanUpCall act on that stored call, so show must run before either of them.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.Vibrator;
import android.telecom.Call;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.google.android.material.textview.MaterialTextView;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;

public final class IncomingCallViews {
    public final ParentCallActivity activity;
    public LinearLayout answerLayout;
    public SlideToActView answerSlider;
    public RecyclerView messageList;
    public MaterialTextView declineText;
    public LinearLayout hangUpLayout;
    public ConstraintLayout incomingLayout;
    public LinearLayout messageLayout;
    public ConstraintLayout messageContainer;
    public LinearLayout remindLayout;
    public ConstraintLayout remindContainer;
    /**
     * Null until show runs; answerCall and cleanUpCall use it directly.
     */
    public Call call;
    public QuickReplyAdapter controller;
    public boolean messagesShown;
    public boolean remindShown;
    public final ContactDbHelper helper;
    public final ArrayList selectedItems;
    public TextView hourText;
    public TextView leaveText;
    public ArrayList messages;

    public IncomingCallViews(ParentCallActivity parentCallActivity) {
        this.activity = parentCallActivity;
        this.messagesShown = false;
        this.remindShown = false;
        this.selectedItems = new ArrayList();
        this.messages = new ArrayList();
        // Each lookup is cast straight to its layout type, so a layout whose view with that id has
        // another class fails here with ClassCastException.
        View findViewById = parentCallActivity.findViewById(R.id.layAns1);
        this.answerLayout = (LinearLayout) findViewById;
        View findViewById2 = parentCallActivity.findViewById(R.id.layHangUp1);
        this.hangUpLayout = (LinearLayout) findViewById2;
        View findViewById3 = parentCallActivity.findViewById(R.id.lay_incoming);
        this.incomingLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = parentCallActivity.findViewById(R.id.loutRemindMe);
        this.remindLayout = (LinearLayout) findViewById4;
        View findViewById5 = parentCallActivity.findViewById(R.id.loutMessage);
        this.messageLayout = (LinearLayout) findViewById5;
        View findViewById6 = parentCallActivity.findViewById(R.id.slide_to_answer);
        this.answerSlider = (SlideToActView) findViewById6;
        View findViewById7 = parentCallActivity.findViewById(R.id.txt_decline);
        this.declineText = (MaterialTextView) findViewById7;
        View findViewById8 = parentCallActivity.findViewById(R.id.layout_message);
        this.messageContainer = (ConstraintLayout) findViewById8;
        View findViewById9 = parentCallActivity.findViewById(R.id.layoutremind);
        this.remindContainer = (ConstraintLayout) findViewById9;
        TextView findViewById10 = (TextView) parentCallActivity.findViewById(R.id.tv_tittle);
        View findViewById11 = parentCallActivity.findViewById(R.id.tv_hour);
        this.hourText = (TextView) findViewById11;
        View findViewById12 = parentCallActivity.findViewById(R.id.tv_leave);
        this.leaveText = (TextView) findViewById12;
        View findViewById13 = parentCallActivity.findViewById(R.id.rv_clist);
        this.messageList = (RecyclerView) findViewById13;
        // Listener codes: 3 for the answer button; 1 shared by decline, hang up and leave; 2 for
        // message; 0 for remind; 4 for hour. The slider gets its own listener, tagged 18.
        this.answerLayout.setOnClickListener(new CallActionClickListener(this, 3));
        this.answerSlider.setOnSlideToActAnimationEventListener(new SlideToAnswerListener(18, this));
        this.declineText.setOnClickListener(new CallActionClickListener(this, 1));
        this.hangUpLayout.setOnClickListener(new CallActionClickListener(this, 1));
        this.messageLayout.setOnClickListener(new CallActionClickListener(this, 2));
        this.remindLayout.setOnClickListener(new CallActionClickListener(this, 0));
        this.leaveText.setOnClickListener(new CallActionClickListener(this, 1));
        this.hourText.setOnClickListener(new CallActionClickListener(this, 4));
        this.helper = new ContactDbHelper(this.activity, 1);
    }

    public final void answerCall() {
        // The vibrator is cancelled before answering only when v23 is 1; for 0 or any other value
        // the cancel is skipped.
        if (PrefsHelper.getInt("v23") == 1) {
            ((Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
        Call call = this.call;
        Call call2 = this.call;
        // Answers with the video state the call already reports, so the call is accepted with the
        // same video state it arrived with.
        call.answer(call2.getDetails().getVideoState());
    }

    public final void cleanUpCall() {
        // Rejects through CallRejecter first, then applies the same v23 check as answerCall.
        CallRejecter.reject(this.call);
        if (PrefsHelper.getInt("v23") == 1) {
            ((Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
    }

    public final void hide() {
        // GONE also frees the layout space.
        this.incomingLayout.setVisibility(View.GONE);
    }

    public final void show(Call call) {
        // resetSlider runs both before and after the call is stored. setAnimDuration then shortens
        // the slider animation to a duration of 1.
        this.answerSlider.resetSlider();
        this.call = call;
        this.answerSlider.resetSlider();
        this.answerSlider.setAnimDuration(1L);
        // Only changebutton equal to 0 shows the slider. Every other value, including unset ones,
        // hides it.
        if (PrefsHelper.getInt("changebutton") == 1) {
            this.answerSlider.setVisibility(View.GONE);
        } else if (PrefsHelper.getInt("changebutton") == 0) {
            this.answerSlider.setVisibility(View.VISIBLE);
        } else {
            this.answerSlider.setVisibility(View.GONE);
        }
        // The panel is made visible last, after the slider already has its chosen visibility.
        this.incomingLayout.setVisibility(View.VISIBLE);
    }
}
