/*
 * Privileged action that scans the declared fields of sun.misc.Unsafe and returns the first one
 * whose value is an Unsafe instance. kind chooses how a failed search ends: zero throws
 * NoSuchFieldError, and any other value returns null.
 */
package com.teltarix.icontacts;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    public final int kind;

    public UnsafeLookupAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return kind != 0 ? findUnsafeByLoop() : findFirstUnsafe();
    }

    private static Object findFirstUnsafe() throws IllegalAccessException {
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            // get(null) reads the field statically; if a scanned field were non-static, this call
            // would throw NullPointerException.
            Object x = f.get(null);
            if (Unsafe.class.isInstance(x)) {
                return Unsafe.class.cast(x);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }

    // Returns null when no declared field holds the Unsafe instance.
    private static Object findUnsafeByLoop() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        Unsafe unsafe = null;
        Field[] fieldArr = fields;
        int length = fieldArr.length;
        int i = 0;
        while (i < length) {
            Field f = fieldArr[i];
            f.setAccessible(true);
            Object x = f.get(null);
            // Fields holding anything other than an Unsafe, including null values, are skipped.
            if (!Unsafe.class.isInstance(x)) {
                i++;
            } else {
                Unsafe found = (Unsafe) Unsafe.class.cast(x);
                return found;
            }
        }
        return unsafe;
    }
}
