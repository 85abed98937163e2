/*
 * Abstract context wrapper with no base context, plus a shared static lock and a static helper
 * that inspects a context's Resources.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class CompatContextWrapper extends ContextWrapper {
    public static final Object LOCK = new Object();

    protected CompatContextWrapper() {
        // Starts with a null base context, and ContextWrapper delegates to it, so a base context
        // has to be attached before its methods are used.
        super(null);
    }

    public static void ensureCompatResources(Context context) {
        // Both reads happen only when the resources are not an AbstractSyncTask, and nothing is
        // returned in either case.
        if (!(context.getResources() instanceof AbstractSyncTask)) {
            context.getResources();
            int value = CompatConstants.VALUE;
        }
    }
}
