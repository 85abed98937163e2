/*
 * Carries an enabled flag and two binder handles across a Parcel. On construction the first binder
 * becomes a typed listener, and writeToParcel turns that listener back into a raw binder. The
 * fields are written with an object header wrapped around them.
 */
package com.teltarix.icontacts;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppEventParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new SafeParcelCreator(12);
    public final boolean enabled;
    public final AppEventListenerInterface listener;
    public final IBinder listenerBinder;

    public AppEventParcel(boolean isEnabled, IBinder iBinder, IBinder iBinder2) {
        AppEventListenerInterface appEventListenerProxy;
        this.enabled = isEnabled;
        if (iBinder != null) {
            int version = ClientVersions.VERSION;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // queryLocalInterface returns the in-process object when the binder belongs to this
            // process, so that object is used directly. A remote binder is wrapped in
            // AppEventListenerProxy instead.
            appEventListenerProxy = queryLocalInterface instanceof AppEventListenerInterface ? (AppEventListenerInterface) queryLocalInterface : new AppEventListenerProxy(iBinder);
        } else {
            appEventListenerProxy = null;
        }
        this.listener = appEventListenerProxy;
        this.listenerBinder = iBinder2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader once fields 1 to 3 are
        // written.
        int headerPosition = Checks.beginObjectHeader(parcel, 20293);
        Checks.writeBoolean(parcel, 1, this.enabled);
        IInterface iInterface = this.listener;
        // Field 2 is taken from the listener, not the original binder. A null listener writes a
        // null binder, which matches the constructor's null case.
        Checks.writeIBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        Checks.writeIBinder(parcel, 3, this.listenerBinder);
        Checks.finishObjectHeader(parcel, headerPosition);
    }
}
