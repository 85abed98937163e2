/*
 * Receives an ad metadata result and, when it is non-null, passes its payload to the static
 * AdManager2.handle with the stored context and two true flags; a null result is ignored.
 */
package com.teltarix.icontacts;

import android.content.Context;

public final class AdLoadCallback extends ResultCallback5 {
    public final AdManager2 adManager;
    public final Context context;

    public AdLoadCallback(AdManager2 adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public final void onResult(AdMetadata metadata) {
        if (metadata == null) {
            return;
        }
        final AdManager2 backgroundExecutor = this.adManager;
        Context context = this.context;
        backgroundExecutor.getClass();
        AdManager2.handle(context, metadata.payload, true, true);
    }
}
