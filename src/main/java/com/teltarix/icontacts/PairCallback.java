/*
 * Callback with a single method that receives two strings, a name and an address.
 */
package com.teltarix.icontacts;

public interface PairCallback {
    void onPair(String name, String address);
}
