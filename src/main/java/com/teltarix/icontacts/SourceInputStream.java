/*
 * Adapts a byte source to InputStream, with kind choosing the backing. Kind 0 reads straight from
 * a Buffer2. Any other kind reads through a BufferingSource, which refills its buffer from
 * upstream in chunks of up to 8192 bytes once it is empty. The source is cast to the concrete type
 * on every call, so the kind given to the constructor must match the object passed. Only the
 * buffering kind checks its closed flag, and only it closes anything.
 */
package com.teltarix.icontacts;

import java.io.IOException;
import java.io.InputStream;

/** Input stream that reads from a buffer (kind 0) or from a buffered source (any other kind). */
public final class SourceInputStream extends InputStream {
    public final int kind;
    public final BufferedInput source;
    /**
     * Closing a plain buffer does nothing; the buffering kind delegates to the source's close.
     */
    public @Override void close() throws IOException {
        switch (kind) {
            case 0: break;
            default: 
                ((BufferingSource) source).close();
            break;
        }
    }
    /**
     * Counts only bytes already buffered, clamped to Integer.MAX_VALUE because size is a long. No
     * upstream read happens here, so 0 does not mean end of stream.
     */
    public @Override int available() throws IOException {
        switch (kind) {
            case 0: 
                BufferedInput buffer = source;
                return (int) Math.min(((Buffer2) buffer).size, Integer.MAX_VALUE);
            default: 
                BufferedInput bufferedSource = source;
                if (((BufferingSource) bufferedSource).closed)
                    throw new IOException("closed");
                return (int) Math.min(((BufferingSource) bufferedSource).buffer.size, Integer.MAX_VALUE);
        }
    }
    public @Override String toString()  {
        switch (kind) {
            case 0: 
                BufferedInput buffer = source;
                return buffer + ".inputStream()";
            default: 
                BufferedInput bufferedSource = source;
                return bufferedSource + ".inputStream()";
        }
    }
    /**
     * The & 0xff mask returns bytes as 0 to 255, so byte 0xFF reads as 255 and -1 stays reserved
     * for end of stream. For the buffering kind, an empty buffer triggers one upstream read, and
     * -1 from that read ends the stream.
     */
    public @Override int read() throws IOException {
        switch (kind) {
            case 0: 
                BufferedInput buffer = source;
                return (((Buffer2) buffer).size > 0L) ?
                        ((Buffer2) buffer).readByte() & 0xff : -1;
            default: 
                BufferedInput bufferedSource = source;
                if (((BufferingSource) bufferedSource).closed)
                    throw new IOException("closed");
                return (((BufferingSource) bufferedSource).buffer.size == 0L &&
                        ((BufferingSource) bufferedSource).source.read(((BufferingSource) bufferedSource).buffer, 8192L) == -1L) ?
                        -1 : ((BufferingSource) bufferedSource).buffer.readByte() & 0xff;
        }
    }
    /**
     * Kind 0 relies on the buffer's own read for range handling. The buffering kind checks bounds
     * itself and refills once if the buffer is empty. It copies at most what is buffered, so it
     * may return fewer than byteCount bytes.
     */
    public @Override int read(byte[] sink, int offset, int byteCount) throws IOException {
        switch (kind) {
            case 0: 
                Checks.checkNotNull(sink, "sink");
                BufferedInput buffer = source;
                return ((Buffer2) buffer).read(sink, offset, byteCount);
            default: 
                Checks.checkNotNull(sink, "data");
                BufferedInput bufferedSource = source;
                if (((BufferingSource) bufferedSource).closed)
                    throw new IOException("closed");
                ByteRanges.checkBounds(sink.length, offset, byteCount);
                return (((BufferingSource) bufferedSource).buffer.size == 0L &&
                        ((BufferingSource) bufferedSource).source.read(((BufferingSource) bufferedSource).buffer, 8192L) == -1L) ?
                        -1 : ((BufferingSource) bufferedSource).buffer.read(sink, offset, byteCount);
        }
    }
    public SourceInputStream(BufferedInput source, int kind) {
        this.kind = kind;this.source = source;
    }
}
