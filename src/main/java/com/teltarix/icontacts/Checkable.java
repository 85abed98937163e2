/*
 * Declares a single check that reports failure by throwing CheckFailedException.
 */
package com.teltarix.icontacts;

public interface Checkable {

  void check() throws CheckFailedException;
}
