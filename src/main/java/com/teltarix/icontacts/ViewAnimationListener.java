/*
 * Applies each frame value of a ValueAnimator to the target view of an AnimatedViewHolder, in the
 * way chosen once by the mode given at construction.
 */
package com.teltarix.icontacts;

import android.animation.ValueAnimator;

// Mode 0 animates alpha, any other mode animates scale
public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AnimatedViewHolder holder;

    public ViewAnimationListener(AnimatedViewHolder animatedViewHolder, int mode) {
        this.mode = mode;
        this.holder = animatedViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // The animator must produce Float values, or this cast fails.
                holder.targetView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;

            default:
                float num = (Float) valueAnimator.getAnimatedValue();
                // One value drives both axes, so the view keeps its proportions as it scales.
                holder.targetView.setScaleX(num);
                holder.targetView.setScaleY(num);
        }
    }
}
