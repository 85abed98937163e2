/*
 * TimeoutException that never records a stack trace: fillInStackTrace sets an empty one instead of
 * walking the call stack.
 */
package com.teltarix.icontacts;

import java.util.concurrent.TimeoutException;

public final class SilentTimeoutException extends TimeoutException {
    public SilentTimeoutException(String message) {
        super(message);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
