/*
 * Follows one gesture at a time. A down inside touchRect starts the gesture, and later moves and
 * ups are forwarded while it lasts. A cancel is forwarded and then ends it. Points are shifted
 * into the text view's coordinates using visibleRect's top-left corner. A point in the hit area
 * but outside visibleRect is replaced by the view's center instead.
 */
package com.teltarix.icontacts;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;

/**
 * Forwards touches that start inside the given bounds to the search text view, moved into its own coordinates.
 */
public final class SearchTouchDelegate extends TouchDelegate {

  public final int touchSlop;
  public final Rect touchRect;
  public final Rect expandedRect;
  public final Rect visibleRect;
  public final View delegateView;

  /**
   * Set by a down inside touchRect and cleared only by cancel; it decides whether move, up and
   * cancel events are forwarded.
   */
  public boolean delegateTouched;

  public SearchTouchDelegate(Rect setBounds, Rect clipBounds, SearchView.SearchAutoComplete accessibilityDelegate) {
    super (setBounds, accessibilityDelegate);
    this.touchSlop = ViewConfiguration.get(accessibilityDelegate.getContext()).getScaledTouchSlop();

    touchRect = new Rect();
    expandedRect = new Rect();
    visibleRect = new Rect();
    touchRect.set(setBounds);
    expandedRect.set(setBounds);
    // A negative inset grows the rectangle by touchSlop on each side. For example, bounds
    // 0,0,100,40 with slop 8 become -8,-8,108,48, so small drifts after the down still count as
    // hits.
    expandedRect.inset(-touchSlop, -touchSlop);
    visibleRect.set(clipBounds);
    this.delegateView = accessibilityDelegate;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean eventConsumed = false;
    // Starts true, so a forwarded cancel, which tests no rectangle, is treated as a hit.
    boolean hitRect = true;

    int x = (int) event.getX();
    int y = (int) event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A down outside touchRect is not consumed, and the method returns false.
        hitRect = touchRect.contains(x, y);
        if (hitRect) {
          delegateTouched = true;
          eventConsumed = true;
        }
        break;

      case MotionEvent.ACTION_UP:
        eventConsumed = delegateTouched;
        if (eventConsumed) {
          // Leaving the slop-expanded area makes the point a miss, so it is translated rather than
          // centered.
          hitRect = expandedRect.contains(x, y);
        }
        break;

      case MotionEvent.ACTION_MOVE:
        eventConsumed = delegateTouched;
        if (eventConsumed) {
          hitRect = expandedRect.contains(x, y);
        }
        break;

      case MotionEvent.ACTION_CANCEL:
        eventConsumed = delegateTouched;
        // The flag is read into eventConsumed before it is cleared, so the cancel itself still
        // reaches the text view.
        delegateTouched = false;
        break;

      default:
        break;
    }

    if (eventConsumed) {
      float eventX;
      float eventY;

      // Example: with visibleRect left 20 and top 10, a point at 50,30 inside it becomes 30,20; a
      // hit outside visibleRect goes to the view's center instead.
      if (hitRect && !visibleRect.contains(x, y)) {
        // Integer division truncates the center before it is widened to float.
        eventX = delegateView.getWidth() / 2;
        eventY = delegateView.getHeight() / 2;
      } else {
        eventX = x - visibleRect.left;
        eventY = y - visibleRect.top;
      }

      // The event object itself is relocated, so the caller sees the changed coordinates
      // afterwards.
      event.setLocation(eventX, eventY);
      // The return value is whatever the text view reports, not merely whether this delegate
      // claimed the gesture.
      eventConsumed = delegateView.dispatchTouchEvent(event);
    }

    return eventConsumed;
  }
}
