/*
 * Wraps a binder for the cache service interface descriptor and leaves all behaviour to the shared
 * binder base class.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class CacheServiceProxy extends AbstractBinderStub {
    public CacheServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService", 0);
    }
}
