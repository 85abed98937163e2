/*
 * Holds a byte buffer of input data plus optional supplemental data, growing the main buffer on
 * demand and flipping both for reading. bufferReplacementMode, fixed at construction, picks heap
 * (1) or direct (2) allocation; any other mode refuses to allocate and throws BufferSizeException
 * with the current capacity and the requested size. The static block calls
 * NativeLibraries.loadLibrary once, at class initialization.
 */
package com.teltarix.icontacts;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BaseDecoderBuffer {

    public ByteBuffer supplementalData;

    public final CryptoInfo formatHolder;
    public final int bufferReplacementMode;
    public boolean flipped;

    public ByteBuffer data;
    public long timeUs;

    static {
        NativeLibraries.loadLibrary("media3.decoder");
    }

    /**
     * Resets size and both buffers' position and limit for reuse; bytes are not zeroed and
     * capacities are kept.
     */
    public void clear() {
        size = 0;
        if (this.data != null) {
            data.clear();
        }
        if (supplementalData != null) {
            supplementalData.clear();
        }

        this.flipped = false;

    }

    public DecoderInputBuffer(int i) {

        this.formatHolder = new CryptoInfo();
        this.bufferReplacementMode = i;
    }

    public final ByteBuffer allocateBuffer(int i) {
        int i2 = this.bufferReplacementMode;
        if (i2 == 1) {
            return ByteBuffer.allocate(i);
        }
        if (i2 == 2) {
            return ByteBuffer.allocateDirect(i);
        }
        ByteBuffer byteBuffer = this.data;
        throw new BufferSizeException(byteBuffer == null ? 0 : byteBuffer.capacity(), i);
    }

    /**
     * Makes room for i more bytes past the current position. When growing, the new buffer gets
     * exactly position plus i capacity, the old byte order and the bytes written so far; for
     * example, capacity 10, position 8 and i 4 give a 12-byte buffer holding the first 8 bytes.
     */
    public final void ensureCapacity(int i) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = allocateBuffer(i);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = this.data.position() + i;
        if (capacity >= position) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer allocateBuffer = allocateBuffer(position);
        allocateBuffer.order(byteBuffer.order());
        if (this.data.position() > 0) {
            byteBuffer.flip();
            allocateBuffer.put(byteBuffer);
        }
        this.data = allocateBuffer;
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.flip();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            byteBuffer2.flip();
        }
    }
}
