/*
 * Reacts to flings on a FastScrollListView by showing its index bar if it is hidden.
 */
package com.teltarix.icontacts;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Shows a hidden index bar again when the list is flung.
 */
public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FastScrollListView listView;

    public ScrollGestureListener(FastScrollListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        SectionScroller scroller = listView.scroller;
        // Only a hidden bar (state 0) changes; a shown, dragged or hiding bar keeps its state.
        if (scroller != null && scroller.state == 0) {
            scroller.setState(1);
        }
        // The base returns false, so the fling isn't consumed and the list still scrolls.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
