/*
 * I/O error used when cleartext HTTP traffic is blocked; it wraps the underlying IOException in a
 * fixed message.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public final class CleartextNotPermittedException extends TypedIoException {
    public CleartextNotPermittedException(IOException iOException) {
        // The two integers are passed unchanged to TypedIoException along with the cause.
        super("Cleartext HTTP traffic not permitted. See https://exoplayer.dev/issues/cleartext-not-permitted", iOException, 2007,
                1);
    }
}
