/*
 * Reads US-ASCII text lines from a file stream through an 8192-byte buffer, splitting them at
 * line-feed bytes. buf, pos and end mark the unread window buf[pos..end); readLine refills that
 * window when it is empty, and close drops the buffer, which also marks the reader closed. Both
 * methods lock on the stream, so calls from several threads run one at a time.
 */
package com.teltarix.icontacts;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    /**
     * Null once the reader is closed; readLine checks this to reject further reads.
     */
    public byte[] buf;
    /**
     * Index of the next unread byte; together with end, pos >= end means the window is empty.
     */
    public int pos;
    public int end;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            // throw null raises a NullPointerException, so a null charset fails at once; any
            // charset other than US-ASCII is rejected below.
            throw null;
        } else if (charset.equals(Charsets.US_ASCII)) {
            this.in = fileInputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    @Override
    public void close() throws IOException {
        // A second close does nothing, because buf is already null.
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            } else if (this.pos >= this.end) {
                int read = this.in.read(this.buf, 0, this.buf.length);
                if (read != -1) {
                    this.pos = 0;
                    this.end = read;
                } else {
                    throw new EOFException();
                }
            }
            int i = this.pos;
            // Scans for the first line feed (byte 10) in the window; i stops at end if there is
            // none.
            while (true) {
                if (i != this.end) {
                    if (this.buf[i] != 10) {
                        i++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

            // Fast path for a line that lies wholly in the buffer. Example: with buffer "ab\r\ncd"
            // and pos 0, the feed is found at 3, the carriage return at 2 is dropped, "ab" is
            // returned and pos becomes 4.
            if (i != this.end) {
                byte[] buffer = this.buf;
                int start = this.pos;
                int lineEnd = i;
                // a carriage return before the line feed is not part of the line
                if (i != start && buffer[i - 1] == 13) {
                    lineEnd = i - 1;
                }
                String str = new String(buffer, start, lineEnd - start, this.charset.name());
                this.pos = i + 1;
                return str;
            }

            // Slow path for a line that crosses the buffer end: the partial text goes into a
            // growing buffer, sized for the remainder plus 80 bytes, and the buffer is refilled
            // until a feed appears.
            LineBuffer lineBuffer = new LineBuffer(this, (this.end - this.pos) + 80);
            while (true) {
                byte[] buffer = this.buf;
                int start = this.pos;
                lineBuffer.write(buffer, start, this.end - start);
                this.end = -1;
                int read = this.in.read(this.buf, 0, this.buf.length);
                if (read != -1) {
                    this.pos = 0;
                    this.end = read;
                    int j = this.pos;
                    while (j != this.end && this.buf[j] != 10) {
                        j++;
                    }

                    if (j != this.end) {
                        int lineStart = this.pos;
                        // An empty segment before the feed needs no write.
                        if (j != lineStart) {
                            lineBuffer.write(this.buf, lineStart, j - lineStart);
                        }
                        this.pos = j + 1;
                        return lineBuffer.toString();
                    }
                } else {
                    // If the stream ends before a feed arrives, the partial line gathered so far
                    // is discarded.
                    throw new EOFException();
                }
            }
        }
    }
}
