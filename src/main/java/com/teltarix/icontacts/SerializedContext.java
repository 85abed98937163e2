/*
 * Serializable form of a coroutine context that keeps the context's elements in an array and
 * rebuilds the context when it is deserialized.
 */
package com.teltarix.icontacts;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    public final CoroutineContextElement[] elements;

    public SerializedContext(CoroutineContextElement[] coroutineContextElementArr) {
        this.elements = coroutineContextElementArr;
    }

    /**
     * Replaces the deserialized holder with the rebuilt context. It starts from EmptyContext and
     * adds each element in array order with plus, so an empty array yields EmptyContext.INSTANCE
     * itself.
     */
    private final Object readResolve() {
        CoroutineContextElement[] coroutineContextElementArr = this.elements;
        CoroutineContextElement coroutineContextElement = EmptyContext.INSTANCE;
        for (CoroutineContextElement coroutineContextElement2 : coroutineContextElementArr) {
            coroutineContextElement = coroutineContextElement.plus(coroutineContextElement2);
        }
        return coroutineContextElement;
    }
}
