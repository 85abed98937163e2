/*
 * Two-state flag that tells whether something is ready.
 */
package com.teltarix.icontacts;

public enum ReadyState {
    NOT_READY,
    READY
}
