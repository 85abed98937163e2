/*
 * Declares an empty marker interface with no members.
 */
package com.teltarix.icontacts;

public interface TagInterface {
}
