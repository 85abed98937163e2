/*
 * Holds four view settings with defaults and overwrites those present in an XML attribute set.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewAttributes {
    public int mode = 0;
    public int level = 0;
    public float alpha = 1.0f;
    /**
     * NaN marks that no radius was given.
     */
    public float radius = Float.NaN;

    public final void loadAttributes(Context context, AttributeSet xml) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(xml, StyleableIds.VIEW_ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only attributes set in the XML are visited. Each index is a position in the
        // VIEW_ATTRIBUTES array, and index 2 is not read.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 1) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == 0) {
                int i2 = obtainStyledAttributes.getInt(index, this.mode);
                // The raw enum value is mapped through MODE_VALUES, so a raw 2 stores
                // MODE_VALUES[2]; a value outside the table throws.
                this.mode = AttributeTables.MODE_VALUES[i2];
            } else if (index == 4) {
                this.level = obtainStyledAttributes.getInt(index, this.level);
            } else if (index == 3) {
                this.radius = obtainStyledAttributes.getFloat(index, this.radius);
            }
        }
        // Returns the TypedArray to the system, after which it must not be used.
        obtainStyledAttributes.recycle();
    }
}
