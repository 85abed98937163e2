/*
 * IOException with a fixed message about reaching the end of a file early; it takes no cause or
 * detail.
 */
package com.teltarix.icontacts;

import java.io.IOException;

public final class UnexpectedEndOfFileException extends IOException {

    private static final long serialVersionUID = 1;

    public UnexpectedEndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
