/*
 * Immutable set of four corner sizes, plus a shared zero-size corner constant.
 */
package com.teltarix.icontacts;

public final class ShapeCorners {
    public static final FixedCornerSize zeroSize = new FixedCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomRight;
    public final CornerSize bottomLeft;

    /**
     * The constructor takes the corners as topLeft, bottomLeft, topRight, bottomRight, which is
     * not the field order, so callers must pass both left corners first.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize bottomLeft, CornerSize topRight, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
