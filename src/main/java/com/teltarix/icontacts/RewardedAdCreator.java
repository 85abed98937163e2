/*
 * Implements three AdCreatorTask methods for making a rewarded ad for one ad unit: loading a
 * creator class through ModuleLoader, asking a ClientApi, or building a fallback. Both remote
 * paths wrap the context in a DrawableImageWrapper and pass along the ad unit id and the listener.
 * The module path logs failures and returns null instead of throwing.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class RewardedAdCreator extends AdCreatorTask {
    public final Context context;
    public final String adUnitId;
    public final AdsCallback adListener;

    @Override // com.teltarix.icontacts.AdCreatorTask
    public final Object createFromModule() {
        AdsCallback callback = this.adListener;
        DrawableImageWrapper wrapper = new DrawableImageWrapper(this.context);
        RewardedAdCreatorProxy creator;
        try {
            // Any exception while loading or wrapping the binder is logged and ends in null.
            IBinder creatorBinder = ModuleLoader.get(this.context).instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (creatorBinder == null) {
                creator = null;
            } else {
                // queryLocalInterface returns the object itself when it lives in this process.
                // Otherwise a proxy wraps the binder for calls across processes.
                IInterface queryLocalInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                if (queryLocalInterface instanceof RewardedAdCreatorProxy) {
                    creator = (RewardedAdCreatorProxy) queryLocalInterface;
                } else {
                    creator = new RewardedAdCreatorProxy(creatorBinder);
                }
            }
        } catch (Exception exc) {
            AdsLogger.error("#007 Could not call remote method.", new ModuleLoadException(exc));
            return null;
        }
        try {
            // If creator is null, this call throws NullPointerException, which the catch below
            // logs before returning null.
            IBinder adBinder = creator.newRewardedAd(wrapper, this.adUnitId, callback);
            if (adBinder == null) {
                return null;
            }
            RewardedAdService rewardedAd;
            IInterface queryLocalInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            if (queryLocalInterface instanceof RewardedAdService) {
                rewardedAd = (RewardedAdService) queryLocalInterface;
            } else {
                rewardedAd = new RewardedAdProxy(adBinder);
            }
            return rewardedAd;
        } catch (RemoteException | NullPointerException exc) {
            AdsLogger.error("#007 Could not call remote method.", exc);
            return null;
        }
    }

    public RewardedAdCreator(Context context, String adUnitId, EmptyAdsCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adListener = callback;
    }

    @Override // com.teltarix.icontacts.AdCreatorTask
    public final Object newRemoteCreator(ClientApi clientApi) {
        return clientApi.createRewardedAd(new DrawableImageWrapper(this.context), this.adUnitId, this.adListener, 231004000);
    }

    @Override // com.teltarix.icontacts.AdCreatorTask
    public final Object buildFallbackAd() {
        Context context = this.context;
        // Records the rewarded format with AdFormatTracker before returning a new
        // FallbackRewardedAd.
        AdFormatTracker.track(context, "rewarded");
        return new FallbackRewardedAd();
    }
}
