/*
 * Wraps a DisplayCutout, which may be null, as a value object. Equality and hashCode both follow
 * the wrapped cutout, and a null cutout hashes to 0.
 */
package com.teltarix.icontacts;

import android.view.DisplayCutout;

public final class CutoutWrapper {
    public final DisplayCutout mDisplayCutout;

    public CutoutWrapper(DisplayCutout displayCutout) {
        this.mDisplayCutout = displayCutout;
    }

    @Override
    public final int hashCode() {
        Object obj = this.mDisplayCutout;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.mDisplayCutout + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal, and the wrapped cutouts are then
        // compared through ObjectsHelper.areEqual.
        return obj != null && CutoutWrapper.class == obj.getClass() && ObjectsHelper.areEqual(this.mDisplayCutout, ((CutoutWrapper) obj).mDisplayCutout);
    }
}
