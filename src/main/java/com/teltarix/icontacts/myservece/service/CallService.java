/*
 * Handles calls that the system telecom service adds to and removes from this in-call service.
 * When a call is added, the service registers the shared CallStateCallback and reads the number.
 * It opens ParentCallActivity depending on screen, keyguard and call-count conditions. For a
 * ringing call it also vibrates, starts the incoming-call notification and turns on the torch. The
 * callback forwards state and conference changes on LiveEventBus, and the first state change turns
 * the torch off. On removal the service clears CallHolder, may open PostCallActivity and stops the
 * vibration. onCreate must run first, because it sets the preference and notifier that later steps
 * read.
 */
package com.teltarix.icontacts.myservece.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.util.Log;

import androidx.annotation.Keep;

import com.teltarix.icontacts.CallHolder;
import com.teltarix.icontacts.CallModel;
import com.teltarix.icontacts.CallStateEvent;
import com.teltarix.icontacts.CallNotificationData;
import com.teltarix.icontacts.CallNotifier;
import com.teltarix.icontacts.CleanUpTask;
import com.teltarix.icontacts.AppPreference;
import com.teltarix.icontacts.CallDispatchTask;
import com.teltarix.icontacts.FlashlightController;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.VibrationPatterns;
import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.open.Myapplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Timer;

@Keep
public class CallService extends InCallService {
    /**
     * The most recently added call; each onCallAdded overwrites it and onCallRemoved leaves it in
     * place.
     */
    public Call call;
    /**
     * Set to this in onCreate and published on the application object from there.
     */
    public CallService callService;
    public CallNotifier callNotifier;
    private AppPreference preference;
    /**
     * Runs on the main looper, so the notification is always shown from the main thread whatever
     * thread sent the message. message.obj must be a CallNotificationData, and any failure is only
     * printed.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            try {
                callNotifier.showIncomingCallNotification((CallNotificationData) message.obj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * One instance serves every call: onCallAdded registers it on each call and onCallRemoved
     * unregisters it from that call only.
     */
    public final CallStateCallback callStateCallback = new CallStateCallback(this);
    /**
     * Guards the torch so startLED switches it on once per ring and stopLED acts only after a
     * successful start.
     */
    private boolean isLedOn = false;

    // Resolves the caller's number and name and hands them to the main thread for the notification
    public void sendIncomingNotificationData(CallModel callModel) {
        CallNotificationData data = new CallNotificationData();
        data.callModel = callModel;
        // A call without a handle throws here, before any message is queued.
        data.number = callModel.call.getDetails().getHandle().getSchemeSpecificPart();
        data.name = PrefsHelper.getContactName(this, data.number);
        Message message = new Message();
        message.obj = data;
        messageHandler.sendMessage(message);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        // After this, events from the removed call no longer reach the shared callback.
        call.unregisterCallback(callStateCallback);
        // A removed call is no longer the one the notification buttons answer, decline or hang up.
        if (CallHolder.callModel != null && CallHolder.callModel.call == call) {
            CallHolder.callModel = null;
        }
        // Listeners receive the removed call so they can refresh their call list.
        LiveEventBus.get("update_call_list").post(call);
        cleanUpAskPop();
        String number = null;
        try {
            Call.Details details = call.getDetails();
            // A conference has no single number of its own, so the first child's number is used.
            // If there are no children, get(0) throws and number stays null.
            if (details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                details = ((Call) call.getChildren().get(0)).getDetails();
            }
            // A missing handle or an empty conference lands in the empty catch, leaving number
            // null, which later skips the post-call screen.
            number = details.getHandle().getSchemeSpecificPart();
        } catch (Exception e) {
        }
        String name = null;
        try {
            name = PrefsHelper.getContactName(this, number);
            Log.e("vvvv----", "onCallRemoved-- callService --name :: " + name);
        } catch (Exception e) {
            // A failing name lookup ends onCallRemoved here, before the vibration cancel below.
            throw new RuntimeException(e);
        }
        Log.e("vvvv----", "onCallRemoved-- callService --call2 :: " + call.getDetails());
        // preference is created in onCreate, so this line needs onCreate to have run.
        Log.e("vvvv----", "onCallRemoved-- callService -- " + getCalls().size() + ",  str " + number + ", pre " + preference.sharedPreferences.getBoolean("PostCallScreen", true));
        // The post-call screen opens only when all three hold: a number, background_app == 1 and
        // CallONs false. For example, with background_app 1 and CallONs false, PostCallActivity
        // gets the name, which may be null, and the number.
        if (number != null) {
            Log.e("vvvv----", "onCallRemoved-----background_app ::" + PrefsHelper.getInt("background_app"));
            if (PrefsHelper.getInt("background_app") == 1) {
                Log.e("vvvv----", "onCallRemoved-----CallONs ::" + PrefsHelper.getBoolean("CallONs"));
                if (!PrefsHelper.getBoolean("CallONs")) {
                    Intent intent = new Intent(getApplicationContext(), PostCallActivity.class);
                    // NEW_TASK is required when starting from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("name", name);
                    intent.putExtra("number", number);
                    getApplicationContext().startActivity(intent);
                }
            }
        }

        // onCallAdded vibrates a ringing call under the same v23 == 1 check, and this stops
        // it, whether or not the call had a number.
        if (PrefsHelper.getInt("v23") == 1) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.callService = this;
        preference = new AppPreference(this);
        ((Myapplication) getApplicationContext()).callService = this.callService;
        this.callNotifier = new CallNotifier(getApplicationContext());
    }

    public void startLED() {
        if (!isLedOn) {
            // The torch starts only when the flashlight preference is exactly "on". Otherwise
            // isLedOn stays false and stopLED does nothing.
            if (PrefsHelper.getString("flashlight").equals("on")) {
                // FlashlightController.instance is shared and created lazily by whichever of
                // startLED or stopLED needs it first.
                if (FlashlightController.instance == null) {
                    FlashlightController.instance = new FlashlightController(this);
                }
                FlashlightController.instance.setTorchMode(-1);
                isLedOn = true;
            }
        }
    }

    /**
     * This runs on every call state change but does nothing unless startLED turned the torch on.
     * The blink timer is cancelled before the torch is switched off.
     */
    public void stopLED() {
        if (isLedOn) {
            if (FlashlightController.instance == null) {
                FlashlightController.instance = new FlashlightController(this);
            }
            FlashlightController controller = FlashlightController.instance;
            Timer timer = controller.blinkTimer;
            if (timer != null) {
                timer.cancel();
            }
            if (controller.torchOn) {
                controller.setTorch(false);
            }
            controller.setTorch(false);
            if (FlashlightController.instance == null) {
                FlashlightController.instance = new FlashlightController(this);
            }
            FlashlightController.instance.setTorchMode(1);
            // Resetting the flag lets the next ringing call start the torch again.
            isLedOn = false;
        }
    }

    /**
     * Each call starts a new thread that runs CleanUpTask.task; a failure to start it is only
     * printed.
     */
    public static void cleanUpAskPop() {
        try {
            new Thread(CleanUpTask.task).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the static reference after finish makes a second call a no-op.
     */
    public static void finishPostCallActivity() {
        Activity activity = PostCallActivity.activity;
        if (activity != null) {
            activity.finish();
            PostCallActivity.activity = null;
        }
    }

    public void createIncomingNotification(final CallModel callModel) {
        // The work runs on a new thread, so the caller returns at once.
        new Thread(new CallDispatchTask(this, callModel, 14)).start();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCallAdded(Call call) {
        Log.e("vvvv----", "onCallAdded-- callService --");
        super.onCallAdded(call);
        this.call = call;

        boolean isInComingOutCall = false;

        // Flags a call that is already placed or under way. A ringing call leaves this false, so
        // on its own it does not satisfy the launch check further down.
        if (call.getState() == Call.STATE_ACTIVE ||
                call.getState() == Call.STATE_DIALING ||
                call.getState() == Call.STATE_CONNECTING ||
                call.getState() == Call.STATE_HOLDING ||
                call.getState() == Call.STATE_DISCONNECTED) {
            isInComingOutCall = true;
        }

        // Registered for every added call, whatever its state, so state changes reach stopLED and
        // the event bus.
        call.registerCallback(callStateCallback);
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);


        String number;
        // When the details or the handle are missing, number is null, and that null is passed as
        // the incomingNumber extra.
        if (call.getDetails() != null && call.getDetails().getHandle() != null) {
            number = call.getDetails().getHandle().getSchemeSpecificPart();
        } else {
            number = null;
        }
        Log.e("vvvv----", "onCallAdded-- callService --getState-- :: " + call.getState());

        // With the screen off, the call screen always opens. A ringing call also gets the
        // notification but no vibration in this branch.
        if (!powerManager.isInteractive()) {
            Log.e("vvvv----", "onCallAdded-- callService --if--");
            Intent intent2 = new Intent(getApplicationContext(), ParentCallActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("show_relaunch", false);
            intent2.putExtra("incomingNumber", number);
            intent2.putExtra("isNew", true);
            startActivity(intent2);


            new Myapplication();
            Myapplication.disableAds();

            if (call.getState() == Call.STATE_RINGING) {
                createIncomingNotification(new CallModel(call));
            }
        } else {
            Log.e("vvvv----", "onCallAdded-- callService --else-- getState() ::" + call.getState());
            // With the screen on, a ringing call vibrates when v23 == 1 and then starts the
            // notification.
            if (call.getState() == Call.STATE_RINGING) {
                Log.e("vvvv----", "onCallAdded-- callService --else--22----");
                if (PrefsHelper.getInt("v23") == 1) {
                    // Above API 29 a pattern is used; otherwise the vibrator runs a single
                    // 50-second vibration, which onCallRemoved cancels.
                    if (Build.VERSION.SDK_INT > 29) {
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationPatterns.getPattern());
                    } else {
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50000L);
                    }
                }
                createIncomingNotification(new CallModel(call));
            }
            // Above API 24 this opens the call screen for every call while the screen is on, so
            // the keyguard or else-if branch below can start it again with CLEAR_TOP.
            if (Build.VERSION.SDK_INT > 24) {
                Log.e("vvvv----", "onCallAdded-- callService --else-- > 24----");
                Intent intent3 = new Intent(getApplicationContext(), ParentCallActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("show_relaunch", false);
                intent3.putExtra("incomingNumber", number);
                intent3.putExtra("isNew", true);

                new Myapplication();
                Myapplication.disableAds();

                startActivity(intent3);
            }
            // When the device is locked, the call screen opens without the show_relaunch extra.
            if (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                Log.e("vvvv----", "onCallAdded-- callService --else--keyguard----");
                Intent intent3 = new Intent(getApplicationContext(), ParentCallActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.putExtra("incomingNumber", number);
                intent3.putExtra("isNew", true);

                new Myapplication();
                Myapplication.disableAds();

                startActivity(intent3);
            } else if (isInComingOutCall || getCalls().size() > 1 || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                Log.e("vvvv----", "onCallAdded-- callService --else--vivo----");
                Intent intent4 = new Intent(getApplicationContext(), ParentCallActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent4.putExtra("show_relaunch", false);

                intent4.putExtra("incomingNumber", number);
                intent4.putExtra("isNew", true);

                new Myapplication();
                Myapplication.disableAds();

                startActivity(intent4);
                // With more than one call, the list update is posted 100 ms later.
                if (getCalls().size() > 1) {
                    LiveEventBus.get("update_call_list").postDelay(call, 100);
                }
            }
        }
        // The torch starts for a ringing call whether the screen is on or off. The call's next
        // state change turns it off through stopLED.
        if (call.getState() == Call.STATE_RINGING) {
            startLED();
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState callAudioState) {
        // A null audio state is not posted, but super is still called.
        if (callAudioState != null) {
            LiveEventBus.get("CallAudioState").post(callAudioState);
        }
        super.onCallAudioStateChanged(callAudioState);
    }

    /**
     * Most overrides only delegate to super. Only state, children and parent changes do work of
     * their own. Because this is an inner class, stopLED acts on the enclosing service's torch
     * state.
     */
    public final class CallStateCallback extends Call.Callback {
        public final CallService callService;

        public CallStateCallback(CallService service) {
            this.callService = service;
        }

        @Override
        public void onCannedTextResponsesLoaded(Call call, List<String> cannedTextResponses) {
            super.onCannedTextResponsesLoaded(call, cannedTextResponses);
        }

        @Override
        public void onPostDialWait(Call call, String remainingPostDialSequence) {
            super.onPostDialWait(call, remainingPostDialSequence);
        }

        @Override
        public void onVideoCallChanged(Call call, InCallService.VideoCall videoCall) {
            super.onVideoCallChanged(call, videoCall);
        }


        /**
         * Left empty, so destroy events are ignored and super is not called.
         */
        @Override
        public void onCallDestroyed(Call call) {

        }

        /**
         * Left empty, so changes in the conferenceable-call list are ignored.
         */
        @Override
        public void onConferenceableCallsChanged(Call call, List list) {

        }

        /**
         * Left empty, so connection events and their extras are dropped.
         */
        @Override
        public void onConnectionEvent(Call call, String event, Bundle extras) {

        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            super.onDetailsChanged(call, details);
        }

        @Override
        public void onHandoverComplete(Call call) {
            super.onHandoverComplete(call);
        }

        @Override
        public void onHandoverFailed(Call call, int failureReason) {
            super.onHandoverFailed(call, failureReason);
        }

        @Override
        public void onRttInitiationFailure(Call call, int reason) {
            super.onRttInitiationFailure(call, reason);
        }

        @Override
        public void onRttModeChanged(Call call, int mode) {
            super.onRttModeChanged(call, mode);
        }

        @Override
        public void onRttRequest(Call call, int id) {
            super.onRttRequest(call, id);
        }

        @Override
        public void onRttStatusChanged(Call call, boolean enabled, Call.RttCall rttCall) {
            super.onRttStatusChanged(call, enabled, rttCall);
        }


        @Override
        public void onStateChanged(Call call, int state) {
            // Every state change is posted with its call and new state. The following stopLED
            // turns off a torch that a ring started, for example once the call is answered or
            // disconnected.
            LiveEventBus.get("update_call_state").post(new CallStateEvent(call, state));
            stopLED();

        }

        @Override
        public void onChildrenChanged(Call call, List<Call> list) {
            // Only a non-null parent call is posted as a conference update.
            if (call != null) {
                LiveEventBus.get("update_call_to_conference").post(call);
            }
        }

        @Override
        public void onParentChanged(Call call, Call parent) {
            // parent is null when the call leaves a conference, and then nothing is posted.
            if (parent != null) {
                LiveEventBus.get("update_call_to_conference").post(parent);
            }
        }
    }


}
