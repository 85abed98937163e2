/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.teltarix.icontacts;

public interface CallbackMarker {
}
