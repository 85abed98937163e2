/*
 * Empty marker interface that declares no methods.
 */
package com.teltarix.icontacts;

public interface Marker {}
