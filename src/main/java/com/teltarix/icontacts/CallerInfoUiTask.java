/*
 * Builds and posts the ongoing-call notification from a CallService context. The tap intent opens
 * ParentCallActivity with "fromNotification" set. The action intent sends the hang-up action to
 * NotificationHandlerService. Before posting, it stores the call in CallNotifier.currentCall, so
 * the hang-up handler knows which call to end.
 */
package com.teltarix.icontacts;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.telecom.Call;

import androidx.core.app.NotificationCompat;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.myservece.utils.NotificationHandlerService;

/**
 * Shows the ongoing-call notification (id 4243) with the caller's name, number and photo: a tap
 * reopens the call screen, "Hang up" ends the call. CallNotifier cancels it once no call is left.
 * A ringing call has the incoming notification instead.
 */
public final class CallerInfoUiTask implements Runnable {
    public final Call call;
    public final CallService callService;
    public final ApiInfo apiInfo;
    public final boolean conference;

    public CallerInfoUiTask(Call call, CallService callService, ApiInfo apiInfo, boolean conference) {
        this.call = call;
        this.callService = callService;
        this.apiInfo = apiInfo;
        this.conference = conference;
    }

    @Override
    public final void run() {
        // A disconnected call gets no notification, so a task that runs late cannot post one for a
        // call that has already ended.
        if (callService == null || call == null || call.getState() == Call.STATE_RINGING
                || call.getState() == Call.STATE_DISCONNECTED) {
            return;
        }
        try {
            Intent screen = new Intent(callService, ParentCallActivity.class);
            screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra tells ParentCallActivity it was opened from the notification.
            screen.putExtra("fromNotification", true);
            // FLAG_UPDATE_CURRENT with the fixed request code 1 makes each post replace the extras
            // of the previous PendingIntent, not add a new one; FLAG_IMMUTABLE is required on
            // Android 12 and later.
            PendingIntent contentIntent = PendingIntent.getActivity(callService, 1, screen,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent hangUpIntent = PendingIntent.getService(callService, 1,
                    new Intent(callService, NotificationHandlerService.class).setAction("com.teltarix.icontacts.screen.action.HANG_UP_CALL"),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The channel id is the app_name string, so a channel with that id must already exist
            // on API 26 and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(callService, callService.getString(R.string.app_name))
                    .setSmallIcon(R.drawable.notification_call)
                    .setContentTitle(apiInfo.name)
                    .setContentText(apiInfo.number)
                    .setLargeIcon(apiInfo.photo)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(contentIntent)
                    .addAction(0, "Hang up", hangUpIntent);
            // The call "Hang up" ends when no incoming notification holds one (NotificationHandlerService).
            CallNotifier.currentCall = new CallModel(call);
            ((NotificationManager) callService.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(4243, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
