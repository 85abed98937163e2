/*
 * Fetches the Context behind a remote view host and, when that works, installs a new ContextView
 * built on it as the host's view. A RemoteException or NullPointerException while reading the
 * context is logged, and the host is left unchanged. A RemoteException from setView is only
 * logged.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.RemoteException;

public final class RemoteContextBinder {
    public final RemoteViewHost remoteService;

    public RemoteContextBinder(final RemoteViewHost remoteService) {
        new ApiInfo(20);
        this.remoteService = remoteService;
        Context context;
        try {
            context = (Context) DrawableImageWrapper.unwrap(remoteService.getContextWrapper());
        }
        catch (NullPointerException | RemoteException e) {
            ErrorLog.logError("", e);
            context = null;
        }
        if (context != null) {
            final ContextView view = new ContextView(context);
            try {
                this.remoteService.setView(new DrawableImageWrapper(view));
            }
            catch (final RemoteException e) {
                ErrorLog.logError("", e);
            }
        }
    }
}
