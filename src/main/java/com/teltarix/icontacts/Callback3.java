/*
 * Callback with one run method that takes nothing and returns nothing.
 */
package com.teltarix.icontacts;

public interface Callback3 {
	void run();
}
