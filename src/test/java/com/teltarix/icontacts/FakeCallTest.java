/*
 * Checks the fake-call feature from start to finish. The settings screen stores the caller's name,
 * number and trigger time in PrefsHelper and schedules an alarm. FackCallActivity reads those
 * preferences when it is built, then shows the caller, starts its ringtone player and picks the
 * answer controls. Tests must write preferences before calling ring(), because the activity reads
 * them only while it is being set up. Sound is checked through the shadow of the activity's
 * ringtonePlayer. idle() drains the main looper so that posted work has run before any assertion.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.setting.FackCallActivity;
import com.teltarix.icontacts.setting.FackCallActivitySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;


import java.time.Duration;

import host.Host;

/** Issue 10: the fake call, from scheduling it to ending it. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    /**
     * Runs before every test, so each one starts from the same host setup and the same media info
     * provider.
     */
    @Before
    public void setUp() {
        Host.providers();
        Host.grantAll();
        // The bundled sounds are placeholders Robolectric can't read: give each a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    /**
     * Runs every task already queued on the main looper. Without this, work posted during a click
     * or an alarm would not have run when the assertions read the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives create, start and resume, so onCreate sees the preferences as they are now.
     * Each call builds a new instance, which is how the second half of the caller test picks up a
     * changed "changebutton".
     */
    private static FackCallActivity ring() {
        return Robolectric.buildActivity(FackCallActivity.class).setup().get();
    }

    /**
     * Reads the player's state from its shadow, so STARTED and STOPPED can be asserted without
     * real audio.
     */
    private static ShadowMediaPlayer.State sound(FackCallActivity call) {
        return shadowOf(call.ringtonePlayer).getState();
    }

    // Job 1: saving sets an alarm that reaches AlarmReceiver, which starts the fake call.
    @Test
    public void scheduledAlarmStartsTheFakeCall() {
        FackCallActivitySetting screen = Robolectric.buildActivity(FackCallActivitySetting.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("Mum");
        ((EditText) screen.findViewById(R.id.et_number)).setText("5550100");
        ((EditText) screen.findViewById(R.id.et_seconds)).setText("30");
        // The clock is read before the click, so the stored trigger time can only be the same or
        // later. For example, if before is 1000 and 30 seconds is entered, time must be at least
        // 31000.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.tv_schedule).performClick();
        // The click stores the name and number as strings. It also stores the trigger time as a
        // string, which is why the next step parses it with Long.parseLong.
        assertEquals("Mum", PrefsHelper.getString("infoName"));
        assertEquals("5550100", PrefsHelper.getString("infoNumber"));
        long time = Long.parseLong(PrefsHelper.getString("FcallTime"));
        assertTrue(time >= before + 30_000);

        ShadowAlarmManager alarms = shadowOf(Host.app().getSystemService(AlarmManager.class));
        // peekNextScheduledAlarm returns the earliest alarm. Requiring its trigger time to equal
        // the stored FcallTime ties the saved preference to the alarm that was actually set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(time, alarm.getTriggerAtMs());
        // fireAlarm sends the alarm's PendingIntent. The receiver's startActivity becomes visible
        // in the application shadow only after the looper has been idled.
        alarms.fireAlarm(alarm);
        idle();
        Intent started = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(FackCallActivity.class.getName(), started.getComponent().getClassName());
    }

    // Job 2: the stored caller, the ringtone of "rrd", the answer controls of "changebutton", the
    // status bar in the screen's colour.
    @Test
    public void incomingFakeCallShowsTheCallerAndRings() {
        PrefsHelper.putString("infoName", "Mum");
        PrefsHelper.putString("infoNumber", "5550100");
        // PrefsHelper.putInt takes the value first and the key second. Storing 4 under "rrd" must
        // make the player load R.raw.r14.
        PrefsHelper.putInt(4, "rrd");
        FackCallActivity call = ring();
        assertEquals("Mum", call.binding.tvContactName.getText().toString());
        assertEquals("5550100", call.binding.tvContactNumber.getText().toString());
        assertEquals(R.raw.r14, shadowOf(call.ringtonePlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound(call));
        assertEquals(View.VISIBLE, call.binding.incoming.slideToAnswer.getVisibility());
        assertEquals(View.GONE, call.binding.incoming.button1.getVisibility());
        // The status bar colour must match the fake_call_background colour resource exactly.
        assertEquals(Host.app().getColor(R.color.fake_call_background), call.getWindow().getStatusBarColor());

        // Changing the preference has no effect on the activity already built, so a second
        // instance is built to check the swapped controls.
        PrefsHelper.putInt(1, "changebutton");
        FackCallActivity buttons = ring();
        assertEquals(View.VISIBLE, buttons.binding.incoming.button1.getVisibility());
        assertEquals(View.GONE, buttons.binding.incoming.slideToAnswer.getVisibility());
    }

    // Rule of job 2: a blank name or number shows the placeholders; "rrd" unset rings r10.
    @Test
    public void blankCallerShowsBossAndDefaultNumber() {
        // A name made only of spaces must count as blank. The number is never set, so both fall
        // back to the default text, and the unset "rrd" selects r10.
        PrefsHelper.putString("infoName", "  ");
        FackCallActivity call = ring();
        assertEquals("Boss", call.binding.tvContactName.getText().toString());
        assertEquals("099999999", call.binding.tvContactNumber.getText().toString());
        assertEquals(R.raw.r10, shadowOf(call.ringtonePlayer).getSourceResId());
    }

    // Job 3: the slide answers: panels swap, the timer ticks each second, the sound stops.
    @Test
    public void slideToAnswerStartsTheTimer() throws Exception {
        // FcallTime is given a non-empty value so that the later check, which expects it cleared
        // to an empty string, actually proves something.
        PrefsHelper.putString("FcallTime", "123");
        FackCallActivity call = ring();
        call.binding.incoming.slideToAnswer.completeSlider();
        // Moves the looper clock forward three seconds, running the delayed work queued by the
        // slider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, call.binding.incoming.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, call.binding.outgoing.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, call.binding.chronometer.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STOPPED, sound(call));
        assertEquals("", PrefsHelper.getString("FcallTime"));
        // The timer ticks on its own thread and shows the time on the main one.
        for (int i = 0; i < 50 && !"00:01".contentEquals(call.binding.chronometer.getText()); i++) {
            // Polls at most 50 times at 100 ms each, so it waits up to about five seconds for the
            // first tick, idling after each sleep.
            Thread.sleep(100);
            idle();
        }
        assertEquals("00:01", call.binding.chronometer.getText().toString());
        // Cancels the timer so its thread does not keep posting into later tests.
        call.timer.cancel();
    }

    // Job 3: the answer button does the same.
    @Test
    public void answerButtonAnswers() {
        PrefsHelper.putInt(1, "changebutton");
        FackCallActivity call = ring();
        // layAns1 is the answer control that appears when "changebutton" is 1.
        call.binding.incoming.layAns1.performClick();
        assertEquals(View.VISIBLE, call.binding.outgoing.rootLayout.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STOPPED, sound(call));
        // Once answered, the decline control on the answered panel must finish the activity.
        call.binding.outgoing.loutDecline.performClick();
        assertTrue(call.isFinishing());
        call.timer.cancel();
    }

    // Job 4: decline closes the screen and stops the sound.
    @Test
    public void declineClosesAndStopsTheSound() {
        // The controller is kept so the lifecycle can be driven afterwards. The sound is checked
        // after pause(), so the assertion holds whether the player is stopped by the click or by a
        // lifecycle callback.
        ActivityController<FackCallActivity> controller = Robolectric.buildActivity(FackCallActivity.class).setup();
        FackCallActivity call = controller.get();
        call.binding.incoming.txtDecline.performClick();
        assertTrue(call.isFinishing());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, sound(call));
    }

    // Job 4: the message panel lists the quick responses; a tap on one ends the call.
    @Test
    public void messagePanelShowsTheQuickResponses() {
        // The two replies are saved before the activity is built, so its adapter shows both.
        ContactDbHelper db = new ContactDbHelper(Host.app(), 1);
        db.addMessage("On my way");
        db.addMessage("In a meeting");
        FackCallActivity call = ring();
        call.binding.incoming.loutMessage.performClick();
        assertEquals(View.VISIBLE, call.binding.incoming.layoutMessage.getVisibility());
        RecyclerView rows = call.binding.incoming.rvContactList;
        assertEquals(2, rows.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step, getChildAt would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // The replies read on their panel.
        TextView reply = rows.getChildAt(0).findViewById(R.id.quick_reply_text);
        // The ratio from ColorUtils between the reply's text colour and the list background must
        // be at least 4.5. The cast assumes the background is a plain ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(reply.getCurrentTextColor(), ((ColorDrawable) rows.getBackground()).getColor()) >= 4.5);
        // Tapping the second reply must finish the call screen without leaving the remind panel
        // open.
        rows.getChildAt(1).performClick();
        assertTrue(call.isFinishing());
        assertFalse(call.binding.incoming.layoutRemind.getVisibility() == View.VISIBLE);
    }
}
