/*
 * Holds one animation segment: its start and end values, the frames where it starts and ends, and
 * up to three interpolators. getStartProgress and getEndProgress turn those frames into fractions
 * of the composition's frame range and cache them on the first call. Without a composition the
 * segment spans 0 to 1. A null end frame makes the segment run to progress 1.
 */
package com.teltarix.icontacts;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    public final AnimationComposition composition;
    /**
     * endValue and endFrame are not final, so they can be set after construction. endProgress is
     * cached, though, so endFrame has to be set before the first getEndProgress call.
     */
    public Object endValue;
    /**
     * Float.MIN_VALUE marks a progress that is not yet computed; each getter replaces it on first
     * use.
     */
    public float endProgress = Float.MIN_VALUE;
    public Float endFrame;
    public final Object startValue;
    public final float startFrame;
    public float startProgress = Float.MIN_VALUE;

    /**
     * With no composition, progress is 0 to 1 whatever the frames are.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        AnimationComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                float floatValue = this.endFrame.floatValue();
                float compositionStart = composition.startFrame;
                // Adds the segment's length, as a fraction of the composition, to its start. With
                // composition frames 0 to 60, startFrame 15 and endFrame 30, start progress is
                // 0.25 and end progress is 0.25 + 15/60 = 0.5.
                this.endProgress = ((floatValue - this.startFrame) / (composition.endFrame - compositionStart)) + startProgress;
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        AnimationComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float frame = this.startFrame;
            float compositionStart = composition.startFrame;
            this.startProgress = (frame - compositionStart) / (composition.endFrame - compositionStart);
        }
        return this.startProgress;
    }

    /**
     * A null start interpolator alone is not enough; the x and y interpolators must be null too.
     */
    public final boolean hasNoInterpolators() {
        return this.startInterpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    public Keyframe(AnimationComposition composition, PointF startValue, PointF endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * endFrame is null here, so getEndProgress gives 1 for this keyframe.
     */
    public Keyframe(AnimationComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Static keyframe: start and end are the same value and the frames span the whole float range.
     * With no composition, its progress runs 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public PointF pathStart = null;
    public PointF pathEnd = null;
    public final Interpolator startInterpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    @Override
    public String toString() {
        // The interpolator printed is startInterpolator; the x and y interpolators are left out.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + '}';
    }
}
