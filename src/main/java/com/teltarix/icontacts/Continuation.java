/*
 * Callback that takes a result through resumeWith and exposes a context element.
 */
package com.teltarix.icontacts;

public interface Continuation<T> {
    void resumeWith(Object result);

    CoroutineContextElement getContext();
}
