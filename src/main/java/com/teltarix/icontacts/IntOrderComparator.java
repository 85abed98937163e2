/*
 * Orders boxed ints ascending, with -1 placed ahead of every other value. So compare(-1, 5)
 * returns -1, compare(5, -1) returns 1, and compare(7, 3) returns 4, the plain difference.
 */
package com.teltarix.icontacts;

import java.util.Comparator;

public final class IntOrderComparator implements Comparator
{
    public static final IntOrderComparator INSTANCE;
    
    static {
        INSTANCE = new IntOrderComparator();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final int left = (int)o;
        final int right = (int)o2;
        final ConfigTypeInfo typeInfo = ConfigRegistry.typeInfo;
        // -1 sorts ahead of every other value
        if (left == -1) {
            if (right == -1) {
                return 0;
            }
            return -1;
        }
        else {
            if (right == -1) {
                return 1;
            }
            return (int)o - (int)o2;
        }
    }
}
