/*
 * Checked exception that carries an integer code along with its message.
 */
package com.teltarix.icontacts;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
