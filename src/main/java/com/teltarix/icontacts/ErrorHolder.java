/*
 * Abstract holder whose subclasses report the Throwable behind an error through getCause.
 */
package com.teltarix.icontacts;

public abstract class ErrorHolder {

    public abstract Throwable getCause();
}
