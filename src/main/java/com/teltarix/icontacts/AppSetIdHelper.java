package com.teltarix.icontacts;

import android.content.Context;

/**
 * Helper class for AppSet ID functions.
 */
public abstract class AppSetIdHelper {

    /**
     * Guards the cached request and the client.
     */
    public static final Object lock = new Object();

    /**
     * The cached request for the app set ID info.
     */
    public static Result appSetIdInfo;

    /**
     * AppSetId Client to request the app set id info.
     */
    public static AppSetIdClient appSetIdClient;

    /**
     * Requests the app set id info again if there is none, the last request failed, or a
     * refresh is asked for and the last request has completed.
     *
     * @param context The application context
     */
    public static void refreshAppSetId(Context context, boolean refresh) {
        // Every check and assignment happens under the lock, so concurrent callers start at most
        // one request.
        synchronized (lock) {
            // Created once with the first context passed. Later contexts are ignored.
            if (appSetIdClient == null) {
                appSetIdClient = new AppSetIdClient(context);
            }

            // Never re-requests while a request is still running. A refresh during that time is
            // dropped.
            if (appSetIdInfo == null
                    || (appSetIdInfo.isComplete() && !appSetIdInfo.isSuccessful())
                    || (refresh && appSetIdInfo.isComplete())) {
                AppSetIdSource client = appSetIdClient;
                MiscUtils.checkNotNull(client, "the appSetIdClient shouldn't be null");
                appSetIdInfo = client.getAppSetIdInfo();
            }
        }
    }

}
