/*
 * Output stream that discards everything written; the array overloads still fail on a null array,
 * and the ranged write checks offset and length against the array bounds first.
 */
package com.teltarix.icontacts;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        Tasks.checkPositionIndexes(i, i2 + i, bArr.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
