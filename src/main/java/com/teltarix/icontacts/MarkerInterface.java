/*
 * Empty interface that declares no methods.
 */
package com.teltarix.icontacts;

public interface MarkerInterface {}
