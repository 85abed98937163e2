/*
 * Minimal binary reader contract: read a short or an int, or skip a number of bytes, where each
 * call may throw IOException.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public interface BinaryInput {
    short readShort() throws IOException;

    int readInt() throws IOException;

    long skip(long bytes) throws IOException;
}
