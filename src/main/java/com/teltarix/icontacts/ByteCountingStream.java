/*
 * Output stream that keeps none of its bytes; it only adds up in count how many bytes were
 * written.
 */
package com.teltarix.icontacts;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count = 0;

    @Override // java.io.OutputStream
    public final void write(int value) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        // A null array throws NullPointerException when bytes.length is read.
        this.count = bytes.length + this.count;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        if (offset < 0 || offset > bytes.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int end = offset + length;
        // The end < 0 test catches offset + length overflowing int.
        if (end > bytes.length || end < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
