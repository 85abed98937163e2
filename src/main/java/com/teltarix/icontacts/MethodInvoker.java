/*
 * Calls a stored Method on a stored receiver with a class as its single argument, after
 * TypefaceCallback.validateClass checks that class; reflection exceptions pass to the caller.
 */
package com.teltarix.icontacts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends TypefaceCallback {
    public final Method method;
    public final Object receiver;

    public MethodInvoker(Method method, Object receiver) {
        super(15, 0);
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeForClass(Class cls) throws IllegalAccessException, InvocationTargetException {
        TypefaceCallback.validateClass(cls);
        return this.method.invoke(this.receiver, cls);
    }
}
