/*
 * Insets wrapper over a platform WindowInsets that builds stable insets lazily and passes consume
 * and isConsumed calls to the platform object.
 */
package com.teltarix.icontacts;

import android.view.WindowInsets;

public class WindowInsetsApi21 extends WindowInsetsBase {
    public Insets2 stableInsets = null;

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeSystemWindowInsets(), null);
    }



    public WindowInsetsApi21(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }


    @Override
    public final Insets2 getStableInsets() {
        // Stable insets are built from the platform values on the first call and cached;
        // setStableInsets replaces the cache, and setting null makes the next call rebuild them.
        if (this.stableInsets == null) {
            WindowInsets inset = this.platformInsets;
            this.stableInsets = Insets2.of(inset.getStableInsetLeft(), inset.getStableInsetTop(), inset.getStableInsetRight(), inset.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets2 insets) {
        this.stableInsets = insets;
    }


}
