/*
 * Uses a ViewDragHelper to drag the front child horizontally between 0 and minus the back child's
 * width. On release the row snaps fully open or fully closed, and state changes are reported
 * through SwipeListener. Every touch event is fed to the helper, and a row that was dragged never
 * yields a click.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose front view (the second child) slides left to show the view behind it (the
 * first child, laid out at the end), e.g. a delete button. setLockDrag(true) stops the sliding.
 */
public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onOpened(SwipeLayout layout);

        void onClosed(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private boolean lockDrag;
    private boolean open;
    /**
     * Set by any change in the front view's position and cleared on each ACTION_DOWN. It decides
     * whether the current gesture may still end as a click.
     */
    private boolean moved;
    public SwipeListener swipeListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front child can be grabbed, and nothing can be grabbed while locked.
                return !lockDrag && child == front();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left to the range from minus the back width to 0. With a 120 px back
                // view, a drag to -200 stops at -120, and any drag to the right stops at 0.
                return Math.max(-back().getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper start a horizontal drag even over a clickable
                // front view.
                return back().getWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                moved = true;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A leftward fling opens the row and a rightward fling closes it. With zero
                // velocity the row opens only past half the back width: with a 120 px back view,
                // left -70 opens and -50 closes.
                boolean toOpen = xvel < 0 || (xvel == 0 && child.getLeft() < -back().getWidth() / 2);
                setOpen(toOpen, true);
            }
        });
    }

    private View back() {
        return getChildAt(0);
    }

    private View front() {
        return getChildAt(1);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) {
            // Locking also closes an open row at once, without animation.
            setOpen(false, false);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open, boolean animate) {
        // changed is computed before the field is overwritten, so the listener fires only on a
        // real transition and not when the same state is set again.
        boolean changed = this.open != open;
        this.open = open;
        int left = open ? -back().getWidth() : 0;
        // smoothSlideViewTo returns false when the view is already at the target, which makes the
        // offset in the else branch zero. When it does start a slide, computeScroll carries the
        // slide on frame by frame.
        if (animate && dragHelper.smoothSlideViewTo(front(), left, front().getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Offsets by the difference from the current left, so the front lands exactly at the
            // target wherever it started.
            front().offsetLeftAndRight(left - front().getLeft());
        }
        if (changed && swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The FrameLayout pass puts the front view back at 0. An open row is therefore shifted
        // left again after every layout so it stays open.
        if (open) {
            front().offsetLeftAndRight(-back().getWidth());
        }
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo and requests another frame until the
        // settle reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        }
        // Once the helper detects a drag it returns true, and the gesture is taken from the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        }
        dragHelper.processTouchEvent(ev);
        // A row that was slid takes no click.
        if (moved) {
            // A copy of the event is turned into ACTION_CANCEL, which clears the FrameLayout's
            // pressed state so a dragged row fires no click. The copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(ev);
        }
        // Consuming every event keeps the rest of the gesture flowing here, so the helper sees it
        // through to the end.
        return true;
    }
}
