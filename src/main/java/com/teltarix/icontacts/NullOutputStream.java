package com.teltarix.icontacts;

import java.io.OutputStream;

/**
 * Discards all bytes, yet still throws on a null array and checks the offset and end against the
 * array length.
 */
public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        bytes.getClass();
        Tasks.checkPositionIndexes(offset, length + offset, bytes.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
