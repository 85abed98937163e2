/*
 * Exception that stores the given throwable through ExceptionBase's setException.
 */
package com.teltarix.icontacts;

public final class WrappedException extends ExceptionBase
{
    public WrappedException(final Throwable t) {
        setException(t);
    }
}
