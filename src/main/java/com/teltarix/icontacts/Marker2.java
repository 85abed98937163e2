/*
 * Empty interface that declares no methods, so implementing it adds only a type.
 */
package com.teltarix.icontacts;

public interface Marker2 {}
