/*
 * Declares no members, so implementing it only adds this type to a class.
 */
package com.teltarix.icontacts;

public interface Marker4 {
}
