/*
 * Binder proxy for a remote object that uses the app-install-ad-loaded listener interface
 * descriptor; it adds nothing to the base stub.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class AppInstallAdLoadedListenerProxy extends AbstractBinderStub implements AppInstallListenerInterface {
    public AppInstallAdLoadedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener", 0);
    }
}
