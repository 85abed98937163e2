/*
 * Linear layout manager tied to a RecyclerHost. A0 fills both slots of the given array with the
 * host RecyclerView's width or height. x0 starts a PageSmoothScroller toward a target position.
 */
package com.teltarix.icontacts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedSizeLayoutManager extends LinearLayoutManager {
  public final int orientation;
  public final com.teltarix.icontacts.RecyclerHost sizeSource;

  /**
   * layoutOrientation goes to LinearLayoutManager. The separate orientation field makes A0 use
   * width when it is 0 and height for any other value.
   */
  public FixedSizeLayoutManager(com.teltarix.icontacts.RecyclerHost recyclerHost, int layoutOrientation, int orientation) {
    super(layoutOrientation);
    this.sizeSource = recyclerHost;
    this.orientation = orientation;
  }

  @Override
  public final void A0(RecyclerState recyclerState, int[] sizeArray) {
    // Both slots get the same size; for example, a 1080-pixel-wide view with orientation 0 gives
    // {1080, 1080}.
    if (this.orientation == 0) {
      sizeArray[0] = this.sizeSource.recyclerView.getWidth();
      sizeArray[1] = this.sizeSource.recyclerView.getWidth();
    } else {
      sizeArray[0] = this.sizeSource.recyclerView.getHeight();
      sizeArray[1] = this.sizeSource.recyclerView.getHeight();
    }

  }

  @Override
  public final void x0(RecyclerView recyclerView, int n) {

    PageSmoothScroller scroller = new PageSmoothScroller(1, recyclerView.getContext(), this);
    // The target must be set before y0 receives the scroller.
    scroller.targetPosition = n;
    y0(scroller);
  }
}
