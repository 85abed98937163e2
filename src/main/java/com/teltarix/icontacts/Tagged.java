/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.teltarix.icontacts;

public interface Tagged {
}
