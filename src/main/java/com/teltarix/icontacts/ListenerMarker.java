/*
 * Declares an empty marker interface with no methods for implementers to provide.
 */
package com.teltarix.icontacts;

public interface ListenerMarker {
}
