/*
 * Gets a signal generator in one of two ways. createSignals asks the supplied AdClientApi
 * directly, passing the context wrapped in DrawableImageWrapper, the signal config and the fixed
 * number 231004000. createSignalGenerator loads a creator binder through RemoteModuleLoader and
 * asks that creator instead, returning null on any failure it catches. createFallback always
 * returns null.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class SignalGeneratorProvider extends AdClientCall {
    public final Context context;
    public final SignalConfig signalConfig;

    @Override
    public final Object createSignals(AdClientApi clientApi) throws RemoteException {
        return clientApi.getSignalGenerator(new DrawableImageWrapper(this.context), this.signalConfig, 231004000);
    }

    @Override
    public final Object createSignalGenerator() {
        Context appContext = this.context;
        DrawableImageWrapper drawableImageWrapper = new DrawableImageWrapper(appContext);
        SignalGenerator signalGenerator = null;
        try {
            SignalGeneratorCreator creator;
            try {
                // Any exception from loading is wrapped in RemoteCreatorException and caught
                // below, so it ends as a null result.
                IBinder binder = RemoteModuleLoader.get(appContext).loadBinder("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl");
                int i = SignalGeneratorCreatorStub.marker;
                if (binder == null) {
                    creator = null;
                } else {
                    // If a local object of the right type is found it is used directly; otherwise
                    // calls go over the binder through SignalGeneratorCreatorProxy.
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    if (queryLocalInterface instanceof SignalGeneratorCreator) {
                        creator = (SignalGeneratorCreator) queryLocalInterface;
                    } else {
                        creator = new SignalGeneratorCreatorProxy(binder);
                    }
                }
            } catch (Exception e) {
                throw new RemoteCreatorException(e);
            }
            // If the binder was null, creator is null and this call throws NullPointerException,
            // which the catch below turns into a null return.
            signalGenerator = creator.createGenerator(drawableImageWrapper, this.signalConfig);
        } catch (RemoteException | RemoteCreatorException | NullPointerException e) {
            // Creator unavailable or unreachable: no generator is returned
        }
        return signalGenerator;
    }

    public SignalGeneratorProvider(Context context, SignalConfigImpl signalConfigImpl) {
        this.context = context;
        this.signalConfig = signalConfigImpl;
    }

    @Override
    public final Object createFallback() {
        return null;
    }
}
