/*
 * Single-method callback: onResult receives a SettingsBuilder as its result.
 */
package com.teltarix.icontacts;

public interface SettingsResultCallback {
    void onResult(SettingsBuilder settings);
}
