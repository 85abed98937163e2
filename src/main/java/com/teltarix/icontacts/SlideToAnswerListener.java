/*
 * Bridges the SlideToActView library's slide callbacks to two call screens. One class serves both
 * the incoming-call slider and the fake-call slider, and kind records which of the two built it.
 */
package com.teltarix.icontacts;

import android.view.View;

import com.teltarix.icontacts.setting.FackCallActivity;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Dispatches on kind, and target holds an object of a different type per kind. Each method casts
 * target to the type its kind expects, so calling a method under another kind throws
 * ClassCastException.
 */
public final class SlideToAnswerListener
        implements SlideToActView.OnSlideToActAnimationEventListener,
        SlideToActView.OnSlideCompleteListener {
    public final int kind;
    /**
     * Typed Object and not final. Its runtime type must match kind: IncomingCallViews for 18,
     * FackCallActivity for 19.
     */
    public Object target;

    public SlideToAnswerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18: the incoming-call slider has reached its end, so the ringing call is answered and
     * the quick-reply panel is closed.
     */
    @Override
    public final void onSlideCompleteAnimationStarted(SlideToActView view, float threshold) {
        IncomingCallViews incomingCallViews = (IncomingCallViews) this.target;
        // The call is answered before the quick-reply panel is hidden. messagesShown is reset
        // together with the visibility so the flag agrees with the panel being GONE.
        incomingCallViews.answerCall();
        incomingCallViews.messageContainer.setVisibility(View.GONE);
        incomingCallViews.messagesShown = false;
    }

    /**
     * The remaining animation callbacks are required by the interface and do nothing here.
     */
    @Override
    public final void onSlideCompleteAnimationEnded(SlideToActView view) {
    }

    @Override
    public final void onSlideResetAnimationStarted(SlideToActView view) {
    }

    @Override
    public final void onSlideResetAnimationEnded(SlideToActView view) {
    }

    /** Kind 19: the fake call's slider is complete, so the fake call is answered. */
    @Override
    public final void onSlideComplete(SlideToActView view) {
        ((FackCallActivity) this.target).onCallAnswered();
    }
}
