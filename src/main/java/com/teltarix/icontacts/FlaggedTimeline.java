/*
 * Wraps another MediaTimeline and lets it fill the caller's period or window in place. It then
 * sets that object's flagged field to true and returns the same object.
 */
package com.teltarix.icontacts;

public final class FlaggedTimeline extends ForwardingMediaTimeline {
    public FlaggedTimeline(MediaTimeline timeline) {
        super(timeline);
    }

    @Override
    public final TimelinePeriod getPeriodWithFlag(int i, TimelinePeriod period, boolean z) {
        wrapped.getPeriodWithFlag(i, period, z);
        period.flagged = true;
        return period;
    }

    @Override
    public final TimelineWindow getWindowWithFlag(int i, TimelineWindow window, long j) {
        wrapped.getWindowWithFlag(i, window, j);
        window.flagged = true;
        return window;
    }
}
