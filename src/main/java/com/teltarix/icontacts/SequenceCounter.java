/*
 * Holds one process-wide atomic long counter in a static field.
 */
package com.teltarix.icontacts;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceCounter {
    public static final AtomicLong counter = new AtomicLong();
}
