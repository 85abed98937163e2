/*
 * Shared state for a tinted drawable: the tint colours, blend mode, wrapped drawable state and
 * configuration flags. New TintedDrawable instances are made from this object.
 */
package com.teltarix.icontacts;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState constantState;
    public ColorStateList tintList = null;
    /**
     * Starts as WrappedDrawable's default mode until a tint mode is set.
     */
    public PorterDuff.Mode tintMode = WrappedDrawable.DEFAULT_TINT_MODE;

    public TintedDrawableState(TintedDrawableState tintedDrawableState) {
        // With null, the new state keeps its field defaults; otherwise it copies the references,
        // so the wrapped state and tint list are shared with the source.
        if (tintedDrawableState != null) {
            this.changingConfigs = tintedDrawableState.changingConfigs;
            this.constantState = tintedDrawableState.constantState;
            this.tintList = tintedDrawableState.tintList;
            this.tintMode = tintedDrawableState.tintMode;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        int i = this.changingConfigs;
        Drawable.ConstantState constantState2 = this.constantState;
        // Adds the wrapped state's configuration flags to this state's own, for example 0x1 | 0x4
        // gives 0x5.
        return i | (constantState2 != null ? constantState2.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        // Without Resources the drawable is built with null resources.
        return new TintedDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new TintedDrawable(this, resources);
    }
}
