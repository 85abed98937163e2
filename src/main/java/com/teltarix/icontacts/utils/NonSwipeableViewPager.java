/*
 * A ViewPager that ignores all touch input while its swipe flag is off, so users cannot page by
 * dragging.
 */
package com.teltarix.icontacts.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping and touch handling can be switched off.
 */
public class NonSwipeableViewPager extends ViewPager {
    public boolean swipeEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, this returns false without calling super, so the pager never claims a
        // drag and touches reach child views.
        return this.swipeEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false declines the gesture, so touches cannot scroll the pages while disabled.
        return this.swipeEnabled && super.onTouchEvent(motionEvent);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
