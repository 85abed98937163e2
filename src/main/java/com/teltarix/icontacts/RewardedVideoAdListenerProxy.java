/*
 * Wraps an IBinder, handing the base class the rewarded-video listener interface descriptor and
 * the value 0.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class RewardedVideoAdListenerProxy extends AbstractBinderStub implements RewardedVideoAdListener {
    public RewardedVideoAdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener", 0);
    }
}
