/*
 * Base for response-body sources that read through a ConnectionCodec's underlying source and share
 * its state field. Reads pass straight through. An IOException stops the carrier from taking new
 * exchanges, ends the body and propagates. responseBodyComplete moves the codec from state 5 to 6
 * and detaches this source's timeout.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public abstract class CloseableSource implements ReadableSource {
    public boolean closed;
    public final ConnectionCodec connection;
    public final DelegatingTimeout timeout;

    public CloseableSource(ConnectionCodec connection) {
        Checks.checkNotNullParam(connection, "this$0");
        this.connection = connection;
        this.timeout = new DelegatingTimeout(connection.source.timeout());
    }

    @Override // com.teltarix.icontacts.ReadableSource
    public final IoTimeout timeout() {
        return this.timeout;
    }

    public final void responseBodyComplete() {
        ConnectionCodec connection = this.connection;
        int state = connection.state;
        // Repeat calls do nothing once the state is 6; any state other than 5 or 6 throws, and in
        // read's error path that IllegalStateException replaces the IOException.
        if (state == 6) {
            return;
        }
        if (state != 5) {
            throw new IllegalStateException(Checks.prefixed(Integer.valueOf(connection.state), "state: "));
        }
        DelegatingTimeout delegatingTimeout = this.timeout;
        IoTimeout oldDelegate = delegatingTimeout.delegate;
        delegatingTimeout.delegate = IoTimeout.NONE;
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
        connection.state = 6;
    }

    @Override // com.teltarix.icontacts.ReadableSource
    public long read(SegmentBuffer sink, long byteCount) {
        Checks.checkNotNullParam(sink, "sink");
        try {
            // the underlying source may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            return this.connection.source.read(sink, byteCount);
        } catch (IOException e) {
            this.connection.carrier.noNewExchanges();
            responseBodyComplete();
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception as unchecked through erasure; its RuntimeException return type
     * lets callers write throw, though it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
