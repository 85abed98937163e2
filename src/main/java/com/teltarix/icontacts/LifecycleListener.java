/*
 * Callback for a load lifecycle that reports a result, a load and a dismissal.
 */
package com.teltarix.icontacts;

public interface LifecycleListener {
    void onResult(LoadResult result);
    void onLoad();
    void onDismiss();
}
