/*
 * Ignores breadcrumb sources; register only logs a debug message when FirebaseCrashlytics debug
 * logging is enabled.
 */
package com.teltarix.icontacts;

import android.util.Log;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    @Override
    public final void register(BreadcrumbSource source) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
