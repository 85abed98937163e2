/*
 * Listens to Play in-app update install states. It acts on two of them and ignores the others,
 * such as download progress.
 */
package com.teltarix.icontacts;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible update: once downloaded, a snackbar offers the restart that installs it;
 * once installed, the listener is removed.
 */
public final class UpdateDownloadListener implements InstallStateUpdatedListener {
    public final SplashActivity activity;
    public final View view;

    public UpdateDownloadListener(SplashActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // LENGTH_INDEFINITE keeps the offer on screen until it is acted on or dismissed. The
            // RESTART action is ActionClickListener kind 1 on the activity.
            Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RESTART", new ActionClickListener(1, activity))
                    .show();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            // Unregistering after the install stops further state callbacks from reaching this
            // activity.
            activity.unregisterInstallStateUpdListener();
        }
    }
}
