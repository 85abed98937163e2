/*
 * Posts an ongoing, high-priority incoming-call notification whose custom view shows the caller's
 * name or number. It has accept and decline buttons that send actions to
 * NotificationHandlerService, and a full-screen intent that opens ParentCallActivity. When the
 * announcer preferences allow it, a spoken announcement is queued through CallHolder with a 1, 2
 * or 3 second delay. After posting, two CallCleanupTask runs are scheduled on the main looper.
 * cancelNotification later removes the notifications and clears the static call state and the
 * "isOpen" flag.
 */
package com.teltarix.icontacts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.utils.NotificationHandlerService;
import com.teltarix.icontacts.open.Myapplication;

public final class CallNotifier {
    /**
     * Used to build intents and to reach NotificationManager; cancelNotification replaces it when
     * null.
     */
    public Context context;
    /**
     * Replaced on each scheduleDelayedUpdate call, so it points only at the most recent handler.
     */
    public Handler delayHandler;
    public Handler timeoutHandler;

    /**
     * Static, so it holds the last shown call across instances until cancelNotification sets it to
     * null.
     */
    public static CallModel currentCall;

    public CallNotifier(Context context) {
        this.context = context;
        context.getSharedPreferences("iCallU", Context.MODE_PRIVATE).edit();
    }

    /**
     * Builds the views, intents and notification, posts it under id 4242, then schedules the
     * timeout and the delayed update in that order.
     */
    public final void showIncomingCallNotification(CallNotificationData callNotificationData) {
        currentCall = callNotificationData.callModel;
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Context context = this.context;
        CallHolder callHolder = new CallHolder(context, callNotificationData);
        Intent intent = new Intent(context, ParentCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("fromNotification", true);

        // When no call is active, no "incomingNumber" extra is put on the activity intent.
        CallModel callModel = CallHolder.activeCall;
        if (callModel != null) {
            try {
                String incomingNumber;
                // A call without a handle has no number, so the extra is set to null instead of
                // reading the handle.
                if (PrefsHelper.hasNoHandle(callModel.call.getDetails())) {
                    incomingNumber = null;
                } else {
                    incomingNumber = CallHolder.activeCall.call.getDetails().getHandle().getSchemeSpecificPart();
                }
                intent.putExtra("incomingNumber", incomingNumber);
            } catch (Exception e) {
                intent.putExtra("incomingNumber", (String) null);
                e.printStackTrace();
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification reuses this
        // PendingIntent and replaces its extras.
        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        CallNotificationData data = callHolder.callData;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        try {
            // Errors while filling the views are only logged, so the notification is still posted.
            String name = data.name;
            // With a name, both the name and number rows show. Without one, the number goes into
            // the name row and the number row is hidden.
            if (name != null) {
                remoteViews.setTextViewText(R.id.pop_name, name);
                remoteViews.setTextViewText(R.id.pop_number, data.number);
                remoteViews.setViewVisibility(R.id.pop_number, View.VISIBLE);
                if (PrefsHelper.getString("call_announcer").equals("on")) {
                    PrefsHelper.putString("isOpen", "1");
                    String announcement = PrefsHelper.getString("startText") + name + PrefsHelper.getString("endText");
                    // Delay choice: "1 Sec" gives 1000 ms, "2 Sec" gives 2000 ms, and any other
                    // value, including a missing one, gives 3000 ms.
                    if (PrefsHelper.getString("dnum").equals("1 Sec")) {
                        callHolder.announceDelayed(1000, announcement);
                    } else if (PrefsHelper.getString("dnum").equals("2 Sec")) {
                        callHolder.announceDelayed(2000, announcement);
                    } else {
                        PrefsHelper.getString("dnum").equals("3 Sec");
                        callHolder.announceDelayed(3000, announcement);
                    }
                }
            } else {
                // Announcing an unnamed caller needs both the number toggle set to "numon" and the
                // main announcer set to "on".
                if (PrefsHelper.getString("call_announcernumber").equals("numon") && PrefsHelper.getString("call_announcer").equals("on")) {
                    PrefsHelper.putString("isOpen", "1");
                    // No name is inserted, so the spoken text is only the start text followed by
                    // the end text.
                    String announcement = PrefsHelper.getString("startText") + PrefsHelper.getString("endText");
                    if (PrefsHelper.getString("dnum").equals("1 Sec")) {
                        callHolder.announceDelayed(1000, announcement);
                    } else if (PrefsHelper.getString("dnum").equals("2 Sec")) {
                        callHolder.announceDelayed(2000, announcement);
                    } else {
                        PrefsHelper.getString("dnum").equals("3 Sec");
                        callHolder.announceDelayed(3000, announcement);
                    }
                }
                remoteViews.setTextViewText(R.id.pop_name, data.number);
                remoteViews.setTextViewText(R.id.pop_number, "");
                remoteViews.setViewVisibility(R.id.pop_number, View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Both PendingIntents use request code 0 but have different actions, so Android keeps them
        // as two separate intents.
        PendingIntent acceptPendingIntent = PendingIntent.getService(context, 0, new Intent(context, NotificationHandlerService.class).setAction("com.teltarix.icontacts.screen.action.ACCEPT_CALL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent declinePendingIntent = PendingIntent.getService(context, 0, new Intent(context, NotificationHandlerService.class).setAction("com.teltarix.icontacts.screen.action.DECLINE_CALL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.pop_accept, acceptPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.pop_decline, declinePendingIntent);

        // The channel comes from CallHolder, so the sound and importance also depend on how that
        // channel was set up.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, callHolder.channelId);

        notificationBuilder.setSmallIcon(R.drawable.notification_call);

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        notificationBuilder.setContentIntent(fullScreenIntent);
        notificationBuilder.setFullScreenIntent(fullScreenIntent, true);
        // No sound is set and the defaults are limited to lights, so the notification itself does
        // not ring.
        notificationBuilder.setSound(null);

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

        notificationBuilder.setCustomContentView(remoteViews);
        // The same RemoteViews serves as both the normal view and the heads-up view.
        notificationBuilder.setCustomHeadsUpContentView(remoteViews);

        Notification notification = notificationBuilder.build();
        // FLAG_ONGOING_EVENT keeps it from being swiped away, and FLAG_SHOW_LIGHTS matches the
        // lights default set above.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_SHOW_LIGHTS;
        // A fixed id makes each new call replace the previous notification and lets
        // cancelNotification remove it by id.
        notificationManager.notify(4242, notification);

        scheduleTimeout();
        scheduleDelayedUpdate();
    }

    public final void scheduleTimeout() {
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Mode 1 cleanup task, run 3000 ms after the notification is posted.
        timeoutHandler.postDelayed(new CallCleanupTask(this, 1), 3000);
    }

    public final void scheduleDelayedUpdate() {
        delayHandler = new Handler(Looper.getMainLooper());
        // Mode 0 task, run 500 ms after posting, which is before the timeout task.
        delayHandler.postDelayed(new CallCleanupTask(this, 0), 500);
    }

    public final void cancelNotification() {
        if (this.context == null) {
            this.context = new Myapplication();
        }
        Context context = this.context;
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4242);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4243);
            currentCall = null;
            CallHolder.callModel = null;
            // Resets the flag that the announcer branches set to "1".
            PrefsHelper.putString("isOpen", "0");
        }
    }
}
