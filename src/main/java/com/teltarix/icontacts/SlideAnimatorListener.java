/*
 * Reacts to the start and end of a SlideToActView animation, choosing what to do by animationType.
 * For type 0, the start answers the incoming call and hides its message panel. The end of type 0
 * switches FackCallActivity from the incoming layout to the active one, starts a timer task and
 * stops the ringtone. For other types, the end enables the view again and stops its animated
 * drawable. Repeat and cancel do nothing.
 */
package com.teltarix.icontacts;

import android.animation.Animator;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Chronometer;

import com.teltarix.icontacts.setting.FackCallActivity;
import com.ncorti.slidetoact.SlideToActView;

public final class SlideAnimatorListener implements Animator.AnimatorListener {
    // 0 for the slide-complete animation, anything else for the reset animation
    public final int animationType;
    public final SlideToActView view;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    public SlideAnimatorListener(SlideToActView slideToActView, int animationType) {
        this.animationType = animationType;
        this.view = slideToActView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int type = this.animationType;
        SlideToActView slideToActView = this.view;
        switch (type) {
            case 0:
                SlideAnimationEventListener onSlideToActAnimationEventListener = slideToActView.getOnSlideToActAnimationEventListener();
                // The listener is cast to SlideToAnswerListener and its target to
                // IncomingCallViews; any other type throws ClassCastException. With no listener
                // set, the start does nothing.
                if (onSlideToActAnimationEventListener != null) {
                    ((IncomingCallViews) ((SlideToAnswerListener) onSlideToActAnimationEventListener).target).answerCall();
                    ((IncomingCallViews) ((SlideToAnswerListener) onSlideToActAnimationEventListener).target).messageContainer.setVisibility(8);
                    ((IncomingCallViews) ((SlideToAnswerListener) onSlideToActAnimationEventListener).target).messagesShown = false;
                    return;
                }
                return;
            default:
                slideToActView.getOnSlideToActAnimationEventListener();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int type = this.animationType;
        SlideToActView slideToActView = this.view;
        switch (type) {
            case 0:
                slideToActView.o0 = true;
                slideToActView.getOnSlideToActAnimationEventListener();
                SlideCompleteListener onSlideCompleteListener = slideToActView.getOnSlideCompleteListener();
                // Only a completion listener whose target is FackCallActivity is handled. With no
                // listener set, no layout changes.
                if (onSlideCompleteListener != null) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. The incoming layout hides
                    // while the active call layout and the call duration chronometer appear. Then
                    // a TickTask is scheduled with delay 0 and period 1000, and the ringtone
                    // stops.
                    SlideToAnswerListener listener = (SlideToAnswerListener) onSlideCompleteListener;
                    ((IncomingViewsBinding) ((FackCallActivity) listener.target).binding.incomingViews).incomingLayout.setVisibility(8);
                    ((OutgoingViewsBinding) ((FackCallActivity) listener.target).binding.outgoingViews).activeCallLayout.setVisibility(0);
                    ((Chronometer) ((FackCallActivity) listener.target).binding.callDuration).setVisibility(0);
                    ((FackCallActivity) listener.target).timer.scheduleAtFixedRate(new TickTask(1, listener), 0L, 1000L);
                    ((FackCallActivity) listener.target).ringtonePlayer.stop();
                    // The FcallTime preference is written last, after the screen and the timer are
                    // set.
                    PrefsHelper.putString("FcallTime", "");
                    return;
                }
                return;
            default:
                // Enabling the view lets it take touches again. The drawable is then stopped if it
                // is a platform AnimatedVectorDrawable or an AnimatedVectorCompat; any other
                // drawable is left running as it is.
                slideToActView.setEnabled(true);
                Drawable drawable = slideToActView.c0;
                if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).stop();
                } else if (drawable instanceof AnimatedVectorCompat) {
                    ((AnimatedVectorCompat) drawable).stop();
                }
                slideToActView.getOnSlideToActAnimationEventListener();
                slideToActView.getOnSlideResetListener();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }
}
