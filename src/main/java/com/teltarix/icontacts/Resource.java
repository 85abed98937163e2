/*
 * Marker interface that adds nothing to Closeable, so implementers provide only close.
 */
package com.teltarix.icontacts;

import java.io.Closeable;

public interface Resource extends Closeable {
}
