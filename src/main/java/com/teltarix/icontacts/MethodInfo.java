/*
 * Pairs a reflected method with a read-only view of its parameter list and formats both for
 * display.
 */
package com.teltarix.icontacts;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInfo {
    public final Method method;
    public final List parameters;

    public MethodInfo(Method method, ArrayList arrayList) {
        this.method = method;
        this.parameters = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        // For method run of class a.B with parameters [x, y], this yields "a.B.run() [x, y]".
        Method method = this.method;
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), this.parameters);
    }
}
