/*
 * Records ad-request events in one shared EventParams and passes it to the EventReporter. A
 * successful load sets "action" to "loaded". A failed load sets "ftl" along with the error code
 * and detail. Responses are merged through EventParams.update with the logger, and request signals
 * copy network values without reporting.
 */
package com.teltarix.icontacts;

import android.os.BaseBundle;

public final class NetworkStatsListener implements AdRequestListener, LifecycleCallbacks, AdEventListener {
    public final EventParams store;
    public final EventReporter flusher;
    public final EventLogger logger;

    public NetworkStatsListener(EventParams eventParams, EventReporter eventReporter, EventLogger eventLogger) {
        this.store = eventParams;
        this.flusher = eventReporter;
        this.logger = eventLogger;
    }

    @Override
    public final void onLoaded() {
        EventParams eventParams = store;
        eventParams.put("action", "loaded");
        flusher.report(eventParams);
    }

    @Override
    public final void onFailedToLoad(AdMetadata ad) {
        EventParams eventParams = store;
        eventParams.put("action", "ftl");
        // The numeric error code is stored as its decimal string.
        eventParams.put("ftl", String.valueOf(ad.code));
        eventParams.put("ed", ad.detail);
        flusher.report(eventParams);
    }

    @Override
    public final void onResponse(AdResponse response) {
        store.update(response, logger);
    }

    @Override
    public final void onSignals(RequestParams requestParams) {
        BaseBundle bundle = requestParams.extras;
        EventParams eventParams = store;
        // Each key is copied only when present in the extras, written as a decimal string straight
        // into values; for example, a "cnt" of 3 becomes network_coarse "3".
        if (bundle.containsKey("cnt")) {
            eventParams.values.put("network_coarse", Integer.toString(bundle.getInt("cnt")));
        }
        if (bundle.containsKey("gnt")) {
            eventParams.values.put("network_fine", Integer.toString(bundle.getInt("gnt")));
        }
    }
}
