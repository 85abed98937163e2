/*
 * Callback that receives each Event result through onResult.
 */
package com.teltarix.icontacts;

public interface EventCallback {
    void onResult(Event event);
}
