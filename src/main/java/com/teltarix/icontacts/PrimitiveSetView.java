/*
 * Exposes a set of primitives together with handles into it and the classes of its keys and
 * primitives.
 */
package com.teltarix.icontacts;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface PrimitiveSetView
{
    Set getPrimitiveSet();
    
    PrimitiveManager getPrimaryHandle();
    
    PrimitiveManager getKeyHandle(final Class p0) throws GeneralSecurityException;
    
    Class getKeyClass();
    
    Class getPrimitiveClass();
}
