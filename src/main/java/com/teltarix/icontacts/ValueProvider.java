/*
 * Supplier-style interface whose get returns an untyped Object.
 */
package com.teltarix.icontacts;

public interface ValueProvider {
	Object get();
}
