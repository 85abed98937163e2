/*
 * Wraps a binder as an AccountAccessor by handing it, its interface descriptor and the number 2 to
 * AbstractBinderStub.
 */
package com.teltarix.icontacts;

import android.os.IBinder;

public final class AccountAccessorProxy extends AbstractBinderStub implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
    }
}
