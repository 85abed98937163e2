/*
 * Callback that receives a single CallbackResult.
 */
package com.teltarix.icontacts;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
