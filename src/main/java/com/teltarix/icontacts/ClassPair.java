/*
 * Pairs a given class with FallbackService, which is always the fallback class.
 */
package com.teltarix.icontacts;

public final class ClassPair {

    public final Class primaryClass;
    public final Class fallbackClass;

    public ClassPair(Class cls) {
        primaryClass = cls;
        fallbackClass = FallbackService.class;
    }
}
