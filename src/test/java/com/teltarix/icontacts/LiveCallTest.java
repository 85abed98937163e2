/*
 * Checks live calls from end to end. host.Telecom binds CallService and adds, changes or removes
 * Call objects on it. The app reacts by posting notifications, starting ParentCallActivity and
 * starting NotificationHandlerService, and the tests replay those started components with
 * Robolectric. What the app asks of a call is recorded in Telecom.commands as strings such as
 * "answerCall 0" or "rejectCall false null", which the assertions compare. CallHolder.callModel,
 * CallNotifier.currentCall and FlashlightController.instance are static, so setUp clears them
 * before binding a new service. settle() is called after each event and before anything is read.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.Call;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.myservece.utils.NotificationHandlerService;
import com.teltarix.icontacts.myservece.utils.ReminderBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import host.Host;
import host.Telecom;

/** Issue 11: live calls, from Telecom handing CallService a call to the screen, its controls and notifications. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
    private CallService service;

    @Before
    public void setUp() {
        // Every test has one known contact, so a call from 5550101 shows "Alice Brown" and a call
        // from 5550199 shows only its number.
        Host.providers().addContact("Alice Brown", "5550101", false);
        Host.grantAll();
        // These static fields outlive each test. Without clearing them, a call, notifier or torch
        // controller from an earlier test would leak into the next one.
        CallHolder.callModel = null;
        CallNotifier.currentCall = null;
        FlashlightController.instance = null;
        service = Telecom.bind();
    }

    private static void settle() throws InterruptedException {
        Host.settle();
    }

    private static Notification notification(int id) {
        // Returns null when no notification with that id is posted, which the 4242 check relies
        // on.
        return shadowOf(Host.app().getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** The incoming notification's custom view, as the status bar draws it. */
    private static View incomingView() {
        // contentView is a RemoteViews. apply() inflates it into real views under a throwaway
        // parent, so the buttons can be found and clicked, and each click fires its PendingIntent.
        return notification(4242).contentView.apply(Host.app(), new FrameLayout(Host.app()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the call screen the app started, as the system would. */
    private static ParentCallActivity openScreen() throws InterruptedException {
        Intent started = shadowOf(Host.app()).getNextStartedActivity();
        // The screen is rebuilt from the exact intent the app started, so its extras reach the
        // activity as they would on a device.
        assertEquals(ParentCallActivity.class.getName(), started.getComponent().getClassName());
        ParentCallActivity screen = Robolectric.buildActivity(ParentCallActivity.class, started).setup().get();
        settle();
        return screen;
    }

    /** Runs the service the notification's button started, with its intent. */
    private static void runStartedService() throws InterruptedException {
        Intent intent = shadowOf(Host.app()).getNextStartedService();
        assertEquals(NotificationHandlerService.class.getName(), intent.getComponent().getClassName());
        // create() and then startCommand(0, 1) run onStartCommand once with that intent, just as a
        // single start would.
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        settle();
    }

    private ParentCallActivity ringing() throws InterruptedException {
        Telecom.incoming(service, "5550101");
        settle();
        return openScreen();
    }

    private ParentCallActivity inCall() throws InterruptedException {
        Call call = Telecom.outgoing(service, "5550101");
        // The screen is opened before the call turns active, so the activity is listening when the
        // state changes.
        settle();
        ParentCallActivity screen = openScreen();
        Telecom.setState(service, call, Call.STATE_ACTIVE);
        settle();
        return screen;
    }

    // Job 1: a ringing call posts 4242 with the contact's name and Accept/Decline, vibrates, opens the screen.
    @Test
    public void incomingCallNotifiesVibratesAndOpensTheScreen() throws Exception {
        // The value 1 is written under "v23" before the call arrives. The assertion below expects
        // the vibrator to be running.
        PrefsHelper.putInt(1, "v23");
        Telecom.incoming(service, "5550101");
        settle();
        View view = incomingView();
        assertEquals("Alice Brown", text(view, R.id.pop_name));
        assertEquals("5550101", text(view, R.id.pop_number));
        assertTrue(shadowOf(Host.app().getSystemService(Vibrator.class)).isVibrating());
        ParentCallActivity screen = openScreen();
        assertEquals("Alice Brown", screen.contactNameView.getText().toString());
        assertEquals(Host.app().getString(R.string.ringing), screen.callTimer.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_incoming).getVisibility());
    }

    // Job 1: "flashlight" on blinks the torch while the call rings; the call's next state turns it off.
    @Test
    public void torchBlinksWhileRinging() throws Exception {
        CameraManager cameras = Host.app().getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A camera "0" that reports a flash unit gives the torch blinker a camera to use.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        PrefsHelper.putString("flashlight", "on");
        Call call = Telecom.incoming(service, "5550101");
        // The blinking runs off the main thread, so this polls up to 100 times at 10 ms each until
        // torchOn becomes true.
        for (int i = 0; i < 100 && !FlashlightController.instance.torchOn; i++) {
            Thread.sleep(10);
        }
        assertTrue(FlashlightController.instance.torchOn);
        Telecom.setState(service, call, Call.STATE_ACTIVE);
        // These are checked straight after setState with no settle, so the blink timer has to stop
        // within the state callback itself.
        assertNull(FlashlightController.instance.blinkTimer);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    // Job 1: "call_announcer" on speaks the caller's name after the chosen delay.
    @Test
    public void announcerSpeaksTheCaller() throws Exception {
        PrefsHelper.putString("call_announcer", "on");
        PrefsHelper.putString("dnum", "1 Sec");
        PrefsHelper.putString("startText", "Call from ");
        Telecom.incoming(service, "5550101");
        settle();
        // "1 Sec" sets the delay, so moving the looper one second forward runs the delayed speech.
        // The spoken text is startText followed by the contact's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Call from Alice Brown", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    // Job 2: Accept on the notification answers the call and opens the screen.
    @Test
    public void acceptFromTheNotification() throws Exception {
        Call call = Telecom.incoming(service, "5550101");
        settle();
        // Clears the screen that the ringing call started, so the next started activity is the one
        // Accept opens.
        shadowOf(Host.app()).clearNextStartedActivities();
        incomingView().findViewById(R.id.pop_accept).performClick();
        runStartedService();
        assertEquals(Call.STATE_ACTIVE, call.getState());
        // The screen opened from Accept must carry "fromNotification" set to true.
        assertTrue(shadowOf(Host.app()).getNextStartedActivity().getBooleanExtra("fromNotification", false));
    }

    // Job 2: Decline on the notification rejects the call.
    @Test
    public void declineFromTheNotification() throws Exception {
        Telecom.incoming(service, "5550101");
        settle();
        incomingView().findViewById(R.id.pop_decline).performClick();
        runStartedService();
        // "rejectCall false null" means the call was rejected with no message. The service must
        // then hold no calls.
        assertEquals("rejectCall false null", Telecom.commands.get(0));
        assertTrue(service.getCalls().isEmpty());
    }

    // Job 3: sliding the answer slider answers the call; the screen turns to the in-call panel.
    @Test
    public void slideToAnswer() throws Exception {
        ParentCallActivity screen = ringing();
        screen.slideToAnswerView.completeSlider();
        // The slider's completion is handled after a short delay, so 200 ms of looper time is run
        // before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals("answerCall 0", Telecom.commands.get(0));
        assertEquals(View.GONE, screen.findViewById(R.id.lay_incoming).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_outgoing).getVisibility());
    }

    // Job 3: "changebutton" 1 shows the answer button instead of the slider; the button answers.
    @Test
    public void answerButtonWhenChosen() throws Exception {
        PrefsHelper.putInt(1, "changebutton");
        ParentCallActivity screen = ringing();
        assertEquals(View.GONE, screen.slideToAnswerView.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_1).getVisibility());
        screen.findViewById(R.id.layAns1).performClick();
        settle();
        assertEquals("answerCall 0", Telecom.commands.get(0));
    }

    // Job 3: decline on the screen rejects the ringing call, and the screen closes with the last call.
    @Test
    public void declineOnTheScreenClosesIt() throws Exception {
        ParentCallActivity screen = ringing();
        screen.findViewById(R.id.txt_decline).performClick();
        settle();
        assertEquals("rejectCall false null", Telecom.commands.get(0));
        assertTrue(screen.isFinishing());
    }

    // Job 4: the message panel lists the four seeded replies; a tap rejects the call with that text.
    @Test
    public void quickReplyRejectsWithTheText() throws Exception {
        ParentCallActivity screen = ringing();
        screen.findViewById(R.id.loutMessage).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_clist);
        // measure(0, 0) gives both dimensions UNSPECIFIED, and the layout that follows creates the
        // row views that are clicked.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        settle();
        // The first seeded reply is sent as the rejection message, in the form "rejectCall true"
        // followed by the text.
        assertEquals("rejectCall true Can’t talk right now.", Telecom.commands.get(0));
    }

    // Job 5: "remind me" sets an alarm in 10 minutes with the number, and rejects the call.
    @Test
    public void remindMeSetsAnAlarmAndRejects() throws Exception {
        ParentCallActivity screen = ringing();
        screen.findViewById(R.id.loutRemindMe).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutremind).getVisibility());
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.tv_hour).performClick();
        settle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(Host.app().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // 600000 ms is ten minutes. For example, if before is 1000, the alarm must fire at 601000
        // or later.
        assertTrue(alarm.getTriggerAtMs() >= before + 600_000);
        // The alarm's PendingIntent must target ReminderBroadcastReceiver and carry the caller's
        // number as "reminderNumber".
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("5550101", intent.getStringExtra("reminderNumber"));
        assertEquals("rejectCall false null", Telecom.commands.get(0));
    }

    // Job 6: an outgoing call opens the screen with "Dialing" and the in-call controls.
    @Test
    public void outgoingCallShowsDialing() throws Exception {
        Telecom.outgoing(service, "5550101");
        settle();
        ParentCallActivity screen = openScreen();
        assertEquals(Host.app().getString(R.string.dialing), screen.callTimer.getText().toString());
        assertEquals("Alice Brown", screen.contactNameView.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_outgoing).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_incoming).getVisibility());
    }

    // Job 7 and 9: each state event redraws the label; an active call's timer counts from its connect time.
    @Test
    public void stateLabelsAndTimer() throws Exception {
        Call call = Telecom.outgoing(service, "5550101");
        settle();
        ParentCallActivity screen = openScreen();
        // Each state is applied and settled in turn, and the label must change every time rather
        // than keep its first value.
        int[] states = {Call.STATE_CONNECTING, Call.STATE_HOLDING, Call.STATE_DISCONNECTING};
        int[] labels = {R.string.connecting, R.string.hold, R.string.disconnecting};
        for (int i = 0; i < states.length; i++) {
            Telecom.setState(service, call, states[i]);
            settle();
            assertEquals(Host.app().getString(labels[i]), screen.callTimer.getText().toString());
        }
        // With a connect time 65000 ms ago, the active call's timer must show 1 minute 5 seconds
        // as "01:05".
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder(call.getDetails())
                .setConnectTimeMillis(System.currentTimeMillis() - 65_000).build());
        Telecom.setState(service, call, Call.STATE_ACTIVE);
        settle();
        assertEquals("01:05", screen.callTimer.getText().toString());
    }

    // Job 7: the wallpaper chosen in settings is the screen's background.
    @Test
    public void wallpaperFromSettings() throws Exception {
        PrefsHelper.putInt(3, "wallpaper");
        ParentCallActivity screen = ringing();
        // The value 3 under "wallpaper" must give a background created from R.drawable.screen4.
        assertEquals(R.drawable.screen4, shadowOf(screen.backgroundView.getBackground()).getCreatedFromResId());
    }

    // Job 7 and 9: a conference shows the conference header.
    @Test
    public void conferenceHeader() throws Exception {
        // PROPERTY_CONFERENCE is set after the call was added. loadCalls() is then called by hand
        // so the screen reads the details again.
        Call conference = Telecom.add(service, "", Call.STATE_ACTIVE);
        shadowOf(conference).setDetails(CallDetailsBuilder.newBuilder(conference.getDetails())
                .setCallProperties(Call.Details.PROPERTY_CONFERENCE).build());
        settle();
        ParentCallActivity screen = openScreen();
        screen.loadCalls();
        settle();
        assertEquals("Conference Call", screen.contactNameView.getText().toString());
    }

    // Rule of job 7: a call screen that is gone no longer follows the calls.
    @Test
    public void aClosedScreenNoLongerFollowsTheCalls() throws Exception {
        Telecom.outgoing(service, "5550101");
        settle();
        ActivityController<ParentCallActivity> closed = Robolectric.buildActivity(ParentCallActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup();
        settle();
        // Destroying the screen before the next call arrives checks that it stopped listening. Its
        // incoming panel must stay hidden.
        closed.pause().stop().destroy();
        Telecom.incoming(service, "5550199");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals(View.GONE, closed.get().findViewById(R.id.lay_incoming).getVisibility());
    }

    // Job 7 and 9: the screen closes when the last call is removed.
    @Test
    public void screenClosesWhenNoCallIsLeft() throws Exception {
        ParentCallActivity screen = inCall();
        screen.findViewById(R.id.loutDecline).performClick();
        settle();
        // Hanging up an active call is sent as disconnectCall, which is the last recorded command.
        // The screen finishes once no call is left.
        assertEquals("disconnectCall", Telecom.commands.get(Telecom.commands.size() - 1));
        assertTrue(screen.isFinishing());
    }

    // Job 8: mute and speaker go to Telecom and the audio state marks them; hold; the keypad plays DTMF.
    @Test
    public void inCallControls() throws Exception {
        ParentCallActivity screen = inCall();
        screen.findViewById(R.id.ic_mute).performClick();
        screen.findViewById(R.id.ic_speaker).performClick();
        // The audio state change is delivered by hand, so the mute and speaker icons are redrawn
        // from the service's state rather than from the clicks.
        service.onCallAudioStateChanged(service.getCallAudioState());
        settle();
        assertTrue(screen.findViewById(R.id.ic_mute).isSelected());
        assertTrue(screen.findViewById(R.id.ic_speaker).isSelected());
        screen.findViewById(R.id.ic_keypad).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialerView1).getVisibility());
        screen.findViewById(R.id.loutNum5).performClick();
        // A keypad digit must appear in the dial field and also be sent to the call as a DTMF
        // tone.
        assertEquals("5", text(screen.getWindow().getDecorView(), R.id.txtKeypadDial));
        assertTrue(Telecom.commands.contains("playDtmfTone 5"));
        screen.findViewById(R.id.ic_hold).performClick();
        settle();
        assertEquals(Host.app().getString(R.string.hold), screen.callTimer.getText().toString());
        screen.findViewById(R.id.ic_add).performClick();
        // The add-call control must open MainActivity to dial a second number.
        assertEquals(MainActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 8: with two calls, swap holds the active one and resumes the held one; merge asks Telecom to merge.
    @Test
    @SuppressWarnings("unchecked")
    public void swapAndMerge() throws Exception {
        ParentCallActivity screen = inCall();
        Call first = service.getCalls().get(0);
        // The first call is held before the second becomes active, so swapping must reverse the
        // two states.
        Telecom.setState(service, first, Call.STATE_HOLDING);
        Call second = Telecom.outgoing(service, "5550102");
        Telecom.setState(service, second, Call.STATE_ACTIVE);
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loutSwap).getVisibility());
        // Clearing the commands means only those caused by swap and merge are checked afterwards.
        Telecom.commands.clear();
        screen.findViewById(R.id.loutSwap).performClick();
        settle();
        assertEquals(Call.STATE_ACTIVE, first.getState());
        assertEquals(Call.STATE_HOLDING, second.getState());
        ((List<Call>) ReflectionHelpers.getField(first, "mConferenceableCalls")).add(second);
        ((List<Call>) ReflectionHelpers.getField(second, "mConferenceableCalls")).add(first);
        // Just before this, each call's mConferenceableCalls list is filled by reflection so that
        // merge finds the other call. The last command must begin with "conference ".
        screen.findViewById(R.id.loutMerge).performClick();
        assertTrue(Telecom.commands.toString(), Telecom.commands.get(Telecom.commands.size() - 1).startsWith("conference "));
    }

    // Job 10: a call in progress gets the ongoing notification 4243, whose "Hang up" ends that call,
    // also after an earlier incoming call has ended and its notification is gone.
    @Test
    public void ongoingNotificationHangsUp() throws Exception {
        // An earlier call is rejected and its 4242 notification removed, so the hang-up below has
        // to find the current call rather than rely on state left by the old one.
        CallRejecter.reject(Telecom.incoming(service, "5550199"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(notification(4242));
        shadowOf(Host.app()).clearNextStartedActivities();
        inCall();
        Notification ongoing = notification(4243);
        assertEquals("Alice Brown", ongoing.extras.getString(Notification.EXTRA_TITLE));
        // actions[0] is the Hang up action. send() fires its PendingIntent, which starts
        // NotificationHandlerService.
        ongoing.actions[0].actionIntent.send();
        runStartedService();
        assertEquals("disconnectCall", Telecom.commands.get(Telecom.commands.size() - 1));
        assertTrue(service.getCalls().isEmpty());
    }

    // Rule of job 10: once a waiting call is declined and removed, "Hang up" on 4243 ends the call in
    // progress, not the declined one.
    @Test
    public void hangUpAfterADeclinedWaitingCallEndsTheActiveCall() throws Exception {
        inCall();
        Call active = service.getCalls().get(0);
        Telecom.incoming(service, "5550199");
        settle();
        incomingView().findViewById(R.id.pop_decline).performClick();
        runStartedService();
        // Declining the waiting call must remove only that call, leaving the active one.
        assertEquals(1, service.getCalls().size());
        notification(4243).actions[0].actionIntent.send();
        runStartedService();
        // Hang up must reach the active call, which ends up DISCONNECTED.
        assertEquals(Call.STATE_DISCONNECTED, active.getState());
    }

    // Rule: an unknown caller's notification shows the number alone.
    @Test
    public void unknownCallerShowsTheNumber() throws Exception {
        Telecom.incoming(service, "5550199");
        settle();
        View view = incomingView();
        assertEquals("5550199", text(view, R.id.pop_name));
        // With no contact, the number is shown in the name field and the separate number field is
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.pop_number).getVisibility());
    }

    // Rule: the screen's hang-up disconnects an answered call rather than rejecting it.
    @Test
    public void rejecterDisconnectsAnAnsweredCall() throws Exception {
        Call call = Telecom.incoming(service, "5550101");
        Telecom.setState(service, call, Call.STATE_ACTIVE);
        // The call is active when rejected, so CallRejecter must send disconnectCall instead of
        // rejectCall.
        CallRejecter.reject(call);
        assertEquals("disconnectCall", Telecom.commands.get(0));
    }
}
