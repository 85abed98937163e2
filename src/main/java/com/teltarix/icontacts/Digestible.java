/*
 * Requires value equality and hashing, lets an object feed its content into a MessageDigest, and
 * exposes a UTF-8 charset constant.
 */
package com.teltarix.icontacts;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object p0);

    @Override
    int hashCode();

    void updateDigest(MessageDigest digest);
}
