/*
 * Declares no members and serves only as a marker type.
 */
package com.teltarix.icontacts;

public interface Tag {

}
