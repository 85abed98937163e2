/*
 * Builds a primitive object from KeyData and reports which key and primitive classes it handles.
 */
package com.teltarix.icontacts;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object getPrimitive(KeyData keyData) throws GeneralSecurityException;

    Class getKeyClass();

    Class getPrimitiveClass();
}
