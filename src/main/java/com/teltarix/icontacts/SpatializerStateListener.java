/*
 * Calls refresh on its ConfigRegistry whenever the spatializer becomes available or unavailable,
 * or is enabled or disabled. It ignores the spatializer and the new flag.
 */
package com.teltarix.icontacts;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final ConfigRegistry manager;

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        ConfigRegistry manager = this.manager;
        ValueOrdering ordering = ConfigRegistry.DEFAULT_ORDERING;
        // The platform runs these callbacks on the executor given when the listener was added, so
        // refresh runs there too.
        manager.refresh();
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        ConfigRegistry manager2 = this.manager;
        ValueOrdering ordering = ConfigRegistry.DEFAULT_ORDERING;
        manager2.refresh();
    }

    public SpatializerStateListener(ConfigRegistry manager) {
        this.manager = manager;
    }
}
