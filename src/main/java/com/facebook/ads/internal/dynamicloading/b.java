/*
 * Creates a dynamic proxy for a given interface, sending every call on it to one invocation
 * handler bound to this object.
 */
package com.facebook.ads.internal.dynamicloading;

import com.teltarix.icontacts.ProxyInvocationHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class b {
    public Method a;
    public final ProxyInvocationHandler b = new ProxyInvocationHandler(this);

    /**
     * The interface must be visible to DynamicLoaderFallback's class loader, or proxy creation
     * fails.
     */
    public final Object a(Class cls) {
        return cls.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{cls}, this.b));
    }
}
