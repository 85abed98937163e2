/*
 * Lets a dialog react to touches outside its content view: touches inside pass through unconsumed,
 * while those outside are copied, turned into an event the dialog treats as outside, and given to
 * Dialog.onTouchEvent. The rect shifts the content bounds, and the window touch slop is read once
 * at construction.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftOffset;
    public final int topOffset;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.leftOffset = rect.left;
        this.topOffset = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        // Bounds are the content position plus the rect offsets; e.g. left 0, width 300 and
        // leftOffset 16 give x 16 to 316, so a touch at x 10 is outside.
        int left = contentView.getLeft() + this.leftOffset;
        int right = contentView.getWidth() + left;
        int offsetTop = this.topOffset;
        int top = contentView.getTop() + offsetTop;
        int height = contentView.getHeight() + top;
        float fX = motionEvent.getX();
        float fY = motionEvent.getY();

        RectF rectF = new RectF(left, top, right, height);
        if (rectF.contains(fX, fY)) {
            return false;
        } else {
            MotionEvent mEvent = MotionEvent.obtain(motionEvent);
            // An ACTION_UP outside becomes ACTION_OUTSIDE.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                mEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below API 28 every outside event, whatever its action, is sent as a down placed one
            // pixel beyond the slop above and left of the origin, which the dialog's out-of-bounds
            // check counts as outside.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                mEvent.setAction(MotionEvent.ACTION_DOWN);
                int slop = this.touchSlop;
                mEvent.setLocation(-slop - 1, -slop - 1);
            }
            // performClick runs for every outside event before the dialog sees the copy.
            view.performClick();
            return this.dialog.onTouchEvent(mEvent);
        }
    }
}
