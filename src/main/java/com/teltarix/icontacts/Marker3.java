/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package com.teltarix.icontacts;

public interface Marker3 {}
