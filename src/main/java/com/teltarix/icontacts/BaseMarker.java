/*
 * Empty abstract base class with no members or behaviour.
 */
package com.teltarix.icontacts;

public abstract class BaseMarker {}
