/*
 * Gives subclasses a lazily created MD5 MessageDigest shared through a static field; subclasses
 * supply hash.
 */
package com.teltarix.icontacts;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DigestHelper {
    public static MessageDigest sharedDigest;
    public final Object lock = new Object();

    public abstract byte[] hash(String string);

    public final MessageDigest getDigest() {
        // Creation runs under the lock. Two attempts are made and their exceptions are ignored, so
        // the result is null only if both fail.
        synchronized (this.lock) {
            if (sharedDigest != null) {
                return sharedDigest;
            }
            for (int i = 0; i < 2; i++) {
                try {
                    sharedDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException ignored) {

                }
            }
            return sharedDigest;
        }
    }
}
