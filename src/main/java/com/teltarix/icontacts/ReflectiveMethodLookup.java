/*
 * Holds a method name, a signature string and parameter types, plus a one-count latch and a
 * volatile Method that starts null, and submits a DebounceTask tagged 3 to the lookup executor as
 * soon as it is built.
 */
package com.teltarix.icontacts;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class ReflectiveMethodLookup {
    public final String methodName;
    public final String signature;
    public final LookupExecutor pool;
    public final Class[] paramTypes;
    public volatile Method method;
    public final CountDownLatch latch;

    public ReflectiveMethodLookup(LookupExecutor lookupExecutor, String str, String str2, Class... clsArr) {
        this.pool = lookupExecutor;
        this.methodName = str;
        this.signature = str2;
        this.paramTypes = clsArr;
        this.method = null;
        this.latch = new CountDownLatch(1);
        // Submitted after every field is assigned, so the task sees a fully initialized object.
        lookupExecutor.executor.submit(new DebounceTask(3, this));
    }
}
