/*
 * Marks a Closeable type; it adds no members of its own.
 */
package com.teltarix.icontacts;

import java.io.Closeable;

public interface CloseableHandle extends Closeable {
}
