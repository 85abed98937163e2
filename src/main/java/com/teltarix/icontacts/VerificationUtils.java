/*
 * Holds one shared static Logger2 built with a fixed tag string.
 */
package com.teltarix.icontacts;

public abstract class VerificationUtils {
    public static final Logger2 logger = new Logger2("PhoneskyVerificationUtils");
}
