/*
 * Declares an empty interface that carries no methods and serves as a marker.
 */
package com.teltarix.icontacts;

public interface ConfigMarker {
}
