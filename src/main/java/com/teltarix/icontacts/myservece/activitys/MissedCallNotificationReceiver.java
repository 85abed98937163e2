/*
 * Handles the telecom show-missed-calls broadcast. When the broadcast carries a phone number, it
 * starts CallLogNotificationsService with its update-missed-call action. A null intent, any other
 * action or a missing number does nothing.
 */
package com.teltarix.icontacts.myservece.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;

public final class MissedCallNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION.equals(intent.getAction())) {
                String missedCallNumber = intent.getStringExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER);
                int sIMSlotIndex = CallLogNotificationsService.DEFAULT_ID;
                if (missedCallNumber != null) {
                    Intent serviceIntent = new Intent(context, CallLogNotificationsService.class);
                    serviceIntent.setAction("com.teltarix.icontacts.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS");
                    if (context != null) {
                        // From Android 8.0, startService can throw IllegalStateException when the
                        // app may not start background services. The exception is only printed, so
                        // the broadcast still ends normally.
                        try {
                            context.startService(serviceIntent);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
