/*
 * Declares no members, so implementing it only tags a type.
 */
package com.teltarix.icontacts;

public interface EmptyMarker {
}
