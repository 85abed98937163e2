/*
 * Started service with no binding; it exists to receive onTaskRemoved.
 */
package com.teltarix.icontacts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Kept running by MainActivity while the app is open. When the user swipes the app away, it sets
 * "background_app" to 1, so CallService shows the post-call screen after the next call.
 */
public class ClearService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // PrefsHelper.putInt takes the value first and the key second.
        PrefsHelper.putInt(1, "background_app");
        // The service stops itself once the flag is written, so it does not keep running after the
        // task is gone.
        stopSelf();
    }
}
