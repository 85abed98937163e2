/*
 * Declares an empty interface with no methods, used purely as a type marker.
 */
package com.teltarix.icontacts;

public interface EventMarker{
}
