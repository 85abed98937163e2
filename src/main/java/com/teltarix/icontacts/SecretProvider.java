/*
 * Returns an object for a string argument, or throws GeneralSecurityException.
 */
package com.teltarix.icontacts;

import java.security.GeneralSecurityException;

public interface SecretProvider {
    Object get(String str) throws GeneralSecurityException;
}
