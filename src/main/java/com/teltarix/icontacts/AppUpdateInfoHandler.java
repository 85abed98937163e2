/*
 * Acts on one update-check result passed in by its success listener, and starts the update through
 * the splash screen's own methods.
 */
package com.teltarix.icontacts;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts the in-app update that Play offers: the flexible flow (with the install-state listener
 * registered first) where allowed, else the immediate one.
 */
public final class AppUpdateInfoHandler {
    public final int kind;
    public final SplashActivity activity;

    public AppUpdateInfoHandler(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handle(AppUpdateInfo info) {
        // Any other availability, such as no update or one already in progress, ends here with
        // nothing started.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // The listener is registered before the flexible flow starts, so the download's state
            // changes are received from its start.
            activity.getAppUpdateManager().registerListener(activity.getInstallStateUpdatedListener());
            activity.startAppUpdateFlexible(info);
        } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            activity.startAppUpdateImmediate(info);
        }
    }
}
