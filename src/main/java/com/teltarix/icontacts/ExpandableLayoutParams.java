/*
 * Layout params that carry a child's collapsed and expanded heights and its expand and collapse
 * state flags.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExpandableLayoutParams extends BaseLayoutParams {
    public int collapsedHeight;
    public int expandedHeight;
    public boolean isExpandable;
    public boolean isExpanding;
    public boolean isCollapsing;
    public boolean expanded;

    public ExpandableLayoutParams() {
        // Passes -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT, to the base constructor,
        // and starts the params collapsed.
        super(-2);
        this.expanded = false;
    }

    public ExpandableLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public ExpandableLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    /**
     * The copy constructor carries over only expanded; the heights and the other flags start at
     * their defaults of 0 and false.
     */
    public ExpandableLayoutParams(final ExpandableLayoutParams expandableLayoutParams) {
        super(expandableLayoutParams);
        this.expanded = expandableLayoutParams.expanded;
    }
}
