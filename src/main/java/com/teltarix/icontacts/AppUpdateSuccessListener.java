/*
 * Only onSuccess is implemented, so a failed update check never reaches the handler, and each
 * successful result goes straight to handle.
 */
package com.teltarix.icontacts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/** Hands the update info that Play returns to its handler. */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateInfoHandler handler;

    public AppUpdateSuccessListener(AppUpdateInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        handler.handle(info);
    }
}
