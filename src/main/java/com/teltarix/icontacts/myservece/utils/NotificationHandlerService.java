/*
 * Receives the actions sent from call and reminder notification buttons. Accept answers the call
 * held in CallHolder, keeping its video state, and opens ParentCallActivity. Hang-up disconnects
 * CallHolder's call, or CallNotifier.currentCall when that is null. The two reminder actions call
 * or text the number saved in the "iCallU" preferences. A non-null intent with any other action
 * declines the call in CallHolder. Every path returns START_STICKY, and the service cannot be
 * bound.
 */
package com.teltarix.icontacts.myservece.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.telecom.Call;
import android.util.Log;

import com.teltarix.icontacts.CallHolder;
import com.teltarix.icontacts.CallModel;
import com.teltarix.icontacts.CallNotifier;
import com.teltarix.icontacts.CallRejecter;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.open.Myapplication;

public class NotificationHandlerService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null allows the service only to be started, never bound.
        return null;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // isOpen is reset on every start, before the intent or action is checked.
        PrefsHelper.putString("isOpen", "0");
        Log.e("vvvv----", "onStartCommand:------Intent---- r11------ :: " + intent);
        // A null intent, as on a sticky restart, skips every action, including decline.
        if (intent != null) {
            Log.e("vvvv----", "onStartCommand:------Intent---- r11.getAction ::" + intent.getAction());
            if (intent.getAction() != null) {
                if (intent.getAction().equals("com.teltarix.icontacts.screen.action.ACCEPT_CALL")) {
                    CallModel callModel = CallHolder.callModel;
                    if (callModel != null) {
                        Call call = callModel.call;
                        if (call != null) {
                            // Answers with the video state already in the call's details, so a
                            // video call is answered as video.
                            call.answer(call.getDetails().getVideoState());
                            Intent callIntent = new Intent(this, ParentCallActivity.class);
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            callIntent.putExtra("show_relaunch", false);
                            callIntent.putExtra("fromNotification", true);
                            try {
                                // A missing handle makes this throw, and the activity then
                                // receives a null incomingNumber.
                                callIntent.putExtra("incomingNumber", call.getDetails().getHandle().getSchemeSpecificPart());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                callIntent.putExtra("incomingNumber", (String) null);
                            }

                            new Myapplication();
                            Myapplication.disableAds();
                            startActivity(callIntent);
                        }
                    }
                    return Service.START_STICKY;
                } else if (intent.getAction().equals("com.teltarix.icontacts.screen.action.HANG_UP_CALL")) {
                    try {
                        CallModel callModel2 = CallHolder.callModel;
                        Log.e("vvvv----", "disconnectRunning--11--callModel2 :: " + callModel2);
                        // onCallRemoved can clear CallHolder, so the notifier's current call is
                        // the fallback.
                        if (callModel2 == null) {
                            callModel2 = CallNotifier.currentCall;
                        }
                        Log.e("vvvv----", "disconnectRunning--22--callModel2 :: " + callModel2);
                        if (callModel2 != null) {
                            // A model with a null call throws here, and that exception is only
                            // printed.
                            callModel2.call.disconnect();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return Service.START_STICKY;
                } else if (intent.getAction().equals("com.teltarix.icontacts.screen.action.CALLBACK_REMINDER")
                        || intent.getAction().equals("com.teltarix.icontacts.screen.action.MESSAGE_REMINDER")) {
                    // The reminder's buttons call or text the number ReminderBroadcastReceiver saved.
                    openReminder(intent.getAction().endsWith("CALLBACK_REMINDER"));
                    return Service.START_STICKY;
                }
            }
            // Any other action, including decline and a null action, ends up here.
            declineCall();
        }
        return Service.START_STICKY;
    }

    /**
     * Cancels the reminder notification, using the id ReminderBroadcastReceiver posts with, before
     * checking the saved number. With no saved number it stops after the cancel. For example,
     * number 555 with call true builds tel:555 and dials at once, while call false opens sms:555.
     */
    private void openReminder(boolean call) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(4245);
        String number = getSharedPreferences("iCallU", MODE_PRIVATE).getString("reminderNumber", null);
        if (number == null) {
            return;
        }
        Intent reminderIntent = new Intent(call ? Intent.ACTION_CALL : Intent.ACTION_VIEW, Uri.parse((call ? "tel:" : "sms:") + number));
        reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no activity handles the intent or the call cannot start, the exception is printed
            // and the tap does nothing.
            startActivity(reminderIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands CallHolder's call to CallRejecter. A null model does nothing, and failures are
     * printed.
     */
    public static void declineCall() {
        try {
            CallModel callModel = CallHolder.callModel;
            if (callModel != null) {
                CallRejecter.rejectCall(callModel.call);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
