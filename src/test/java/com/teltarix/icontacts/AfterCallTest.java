/*
 * Exercises what happens after a call under Robolectric: CallService opening the post-call screen,
 * that screen's fields, buttons and tabs, the call-reminder notification and its actions, the
 * missed-call broadcast, and ClearService marking the app as left. Each test seeds the fake system
 * providers through Host, builds the component directly, and calls settle() so background work and
 * the main looper run before anything is asserted. Shared statics such as CallLogReader.instance
 * and ParentCallActivity.callStatusText are reset in setUp, because they persist between tests in
 * the same JVM.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltarix.icontacts.myservece.activitys.CallLogNotificationsService;
import com.teltarix.icontacts.myservece.activitys.MissedCallNotificationReceiver;
import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.myservece.utils.NotificationHandlerService;
import com.teltarix.icontacts.myservece.utils.ReminderBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import host.SystemProviders;

/** Issue 12: after a call: the post-call screen and its tabs, the call reminder, the missed-call broadcast, ClearService. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {
    /**
     * The number every test calls, texts, blocks or looks up; placedOn and blocked check against
     * it.
     */
    private static final String NUMBER = "5550100";
    private Application app;
    private SystemProviders providers;

    @Before
    public void setUp() {
        // Dropping the cached reader makes each test read the call log it seeded itself, not rows
        // kept from an earlier test.
        CallLogReader.instance = null;
        // Tests that need a timed call set this themselves; the default matches a call that never
        // connected.
        ParentCallActivity.callStatusText = "Missed Call";
        app = Host.app();
        providers = Host.providers();
        Host.grantAll();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void settle() throws InterruptedException {
        Host.settle();
        // Fifteen rounds of idling with short real sleeps, about 300 ms in all, give work on other
        // threads time to post its results back to the main looper.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Call call(String number) {
        ClassLoader loader = Call.class.getClassLoader();
        // Call has no public constructor, so it is built by reflection with a null phone and a
        // null adapter; only the details set below give it a number.
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(ReflectionHelpers.loadClass(loader, "android.telecom.Phone"), null),
                ClassParameter.from(String.class, "call1"),
                ClassParameter.from(ReflectionHelpers.loadClass(loader, "android.telecom.InCallAdapter"), null),
                ClassParameter.from(String.class, Host.app().getPackageName()), ClassParameter.from(int.class, 35));
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder()
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null)).build());
        return call;
    }

    /** Telecom removes an ended call from the bound service. */
    private static void endCall(String number) throws InterruptedException {
        // A fresh service is built for each ended call, so no service state carries over between
        // calls in one test.
        CallService service = Robolectric.buildService(CallService.class).create().get();
        service.onCallRemoved(call(number));
        settle();
    }

    private Intent nextActivity() {
        // Removes and returns the oldest activity start not yet read; it returns null when none is
        // left, which is how the tests assert that no screen opened.
        return shadowOf(app).getNextStartedActivity();
    }

    private PostCallActivity open(String name) throws InterruptedException {
        Intent intent = new Intent(app, PostCallActivity.class).putExtra("name", name).putExtra("number", NUMBER);
        PostCallActivity screen = Robolectric.buildActivity(PostCallActivity.class, intent).setup().get();
        // settle runs the screen's background work and queued main-thread tasks before the caller
        // reads the screen.
        settle();
        return screen;
    }

    private static String text(PostCallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(View view) throws InterruptedException {
        // performClick returns false when no listener is set, so the assertion fails on a view
        // that is not wired.
        assertTrue(view.performClick());
        settle();
    }

    private boolean blocked() {
        // Reads the system blocked-numbers list, so the test checks the actual effect rather than
        // the button's label.
        return BlockedNumberContract.isBlocked(app, NUMBER);
    }

    // Job 1: a call ends while the app is in the background: the post-call screen opens, vibration stops,
    // also for a call without a number.
    @Test
    public void endedCallOpensThePostCallScreenAndStopsVibrating() throws Exception {
        providers.addContact("Mum", NUMBER, false);
        // background_app set to 1 marks the app as being in the background, the state the
        // post-call screen needs.
        PrefsHelper.putInt(1, "background_app");
        PrefsHelper.putInt(1, "v23");
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // A long vibration is started so the assertion can tell that ending the call cancelled it,
        // rather than that it simply ran out.
        vibrator.vibrate(50_000);
        endCall(NUMBER);
        Intent started = nextActivity();
        assertEquals(PostCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Mum", started.getStringExtra("name"));
        assertEquals(NUMBER, started.getStringExtra("number"));
        assertFalse(shadowOf(vibrator).isVibrating());
        vibrator.vibrate(50_000);
        // A call without a number opens no screen, but it must still stop the vibration.
        endCall(null);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    // Rules of job 1: the app in front, the after-call setting off, or no number: no screen.
    @Test
    public void postCallScreenNeedsBackgroundAfterCallOnAndANumber() throws Exception {
        // Each step satisfies one more rule in turn. The final call meets them all and opens the
        // screen, with a null name because no contact holds the number.
        endCall(NUMBER);
        assertNull(nextActivity());
        PrefsHelper.putInt(1, "background_app");
        PrefsHelper.putBoolean("CallONs", true);
        endCall(NUMBER);
        assertNull(nextActivity());
        PrefsHelper.putBoolean("CallONs", false);
        endCall(null);
        assertNull(nextActivity());
        endCall(NUMBER);
        assertNull(nextActivity().getStringExtra("name"));
    }

    // Job 6: MainActivity starts ClearService and marks the app in front; removing the task marks it left.
    @Test
    public void clearServiceMarksTheAppLeftWhenItsTaskIsRemoved() throws Exception {
        PrefsHelper.putInt(1, "background_app");
        // Building the main screen is what starts ClearService and resets background_app to 0.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ClearService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, PrefsHelper.getInt("background_app"));
        ClearService clear = Robolectric.buildService(ClearService.class, service).create().startCommand(0, 1).get();
        // Swiping the task away is modelled by calling onTaskRemoved directly on the started
        // service.
        clear.onTaskRemoved(new Intent());
        assertEquals(1, PrefsHelper.getInt("background_app"));
        assertTrue(shadowOf(clear).isStoppedBySelf());
        // Clears the starts MainActivity made, so the next started activity is the one the ended
        // call opens.
        shadowOf(app).clearNextStartedActivities();
        endCall(NUMBER);
        assertEquals(PostCallActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    // Job 2: the caller, "Missed Call" for a call never timed, the empty ad slot, Add hidden for a contact.
    @Test
    public void postCallScreenShowsTheCaller() throws Exception {
        // A call of type 3 with duration 0, an untimed call: with the default callStatusText it
        // shows as "Missed Call".
        providers.addCall(NUMBER, "Mum", 3, System.currentTimeMillis(), 0);
        PostCallActivity screen = open("Mum");
        assertEquals("Mum", text(screen, R.id.txtContName));
        assertEquals(NUMBER, text(screen, R.id.txtContNo));
        assertEquals("Missed Call", text(screen, R.id.txtTimeDuration));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_PE_pkms)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.loutAdd).getVisibility());
        assertEquals("Block", text(screen, R.id.txtBlock));
        assertFalse(screen.isFinishing());
    }

    // Rules of job 2: a timed call shows its timer; no name hides the name and shows Add; an empty log closes.
    @Test
    public void durationNameAndAddFollowTheCallAndTheLog() throws Exception {
        ParentCallActivity.callStatusText = "01:42";
        // The stored duration of 102 seconds matches the 01:42 status text, but the screen shows
        // the static set just above.
        providers.addCall(NUMBER, null, 1, System.currentTimeMillis(), 102);
        PostCallActivity screen = open(null);
        assertEquals("01:42", text(screen, R.id.txtTimeDuration));
        assertEquals(View.GONE, screen.findViewById(R.id.txtContName).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loutAdd).getVisibility());

        ParentCallActivity.callStatusText = "Disconnecting";
        // Emptying the call log makes the next screen close itself, and a status that is not a
        // timer falls back to "Missed Call".
        providers.delete(android.provider.CallLog.Calls.CONTENT_URI, null, null);
        screen = open("Mum");
        assertEquals("Missed Call", text(screen, R.id.txtTimeDuration));
        assertTrue(screen.isFinishing());
    }

    // Job 2: WhatsApp, SMS, add contact, the name row, contacts and close.
    @Test
    public void postCallActionsOpenTheirScreens() throws Exception {
        providers.addCall(NUMBER, null, 1, System.currentTimeMillis(), 10);
        // checkActivities(true) makes any start with no matching activity fail, so the
        // not-installed path is taken; it is switched off again before the SMS step.
        shadowOf(app).checkActivities(true);
        PostCallActivity screen = open(null);
        // Half alpha marks the button as unavailable when its app is missing.
        assertEquals(0.5f, screen.findViewById(R.id.loutWhatsapp).getAlpha(), 0f);
        click(screen.findViewById(R.id.loutWhatsapp));
        assertEquals("WhatsApp in not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        shadowOf(app).checkActivities(false);
        screen = open(null);
        click(screen.findViewById(R.id.loutMessage));
        Intent sms = nextActivity();
        assertEquals(Uri.parse("sms:" + NUMBER), sms.getData());
        // Each action finishes the post-call screen after handing off.
        assertTrue(screen.isFinishing());

        screen = open(null);
        click(screen.findViewById(R.id.loutAdd));
        Intent add = nextActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        // Non-digits are stripped because the number in the insert extra may be formatted.
        assertEquals(NUMBER, add.getStringExtra(ContactsContract.Intents.Insert.PHONE).replaceAll("\\D", ""));

        screen = open(null);
        click(screen.findViewById(R.id.ll_names));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The name row also stores "recent" under data_set before opening the main screen.
        assertEquals("recent", PrefsHelper.getString("data_set"));
        click(screen.findViewById(R.id.ll_rv));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(screen.findViewById(R.id.loutContact));
        // Only its postclick extra tells the contacts button's start apart from the other starts
        // of the main screen.
        assertEquals("contact", nextActivity().getStringExtra("postclick"));
        click(screen.findViewById(R.id.close_btn));
        assertTrue(screen.isFinishing());
    }

    // Error path of job 2: with no contacts app, Add says so.
    @Test
    public void addContactWithoutAContactsAppSaysSo() throws Exception {
        providers.addCall(NUMBER, null, 1, System.currentTimeMillis(), 10);
        // With activity checking on and no contacts app registered, the insert intent cannot
        // resolve, so the screen shows add_contact_not_supported.
        shadowOf(app).checkActivities(true);
        PostCallActivity screen = open(null);
        click(screen.findViewById(R.id.loutAdd));
        assertEquals(app.getString(R.string.add_contact_not_supported), ShadowToast.getTextOfLatestToast());
    }

    private PhoneAccountHandle sim(String id) {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, MainActivity.class), id);
        // Registered as an enabled call provider, so TelecomManager lists it among the
        // call-capable accounts.
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        return handle;
    }

    private List<PhoneAccountHandle> placedOn() {
        List<PhoneAccountHandle> accounts = new ArrayList<>();
        for (org.robolectric.shadows.ShadowTelecomManager.OutgoingCallRecord call
                : shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls()) {
            // Returns the account of each placed call in order, and fails if any call went to
            // another number.
            assertEquals(Uri.fromParts("tel", NUMBER, ""), call.address);
            accounts.add(call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        }
        return accounts;
    }

    // Job 2, call back: the default dialer calls on its SIM; otherwise the SIM chooser asks, and the
    // chosen SIM is kept.
    @Test
    public void callBackUsesTheSimOrAsksForIt() throws Exception {
        providers.addCall(NUMBER, "Mum", 1, System.currentTimeMillis(), 10);
        SubscriptionManager subscriptions = app.getSystemService(SubscriptionManager.class);
        // With one subscription and one account, the first call goes straight out on that account
        // without asking.
        shadowOf(subscriptions).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        PhoneAccountHandle first = sim("sim1");
        PostCallActivity screen = open("Mum");
        click(screen.findViewById(R.id.loutCall));
        assertEquals(Arrays.asList(first), placedOn());

        // With another package as default dialer and two subscriptions, the screen asks through a
        // dialog with one row per subscription.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("other.dialer");
        shadowOf(subscriptions).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM one").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("SIM two").buildSubscriptionInfo());
        PhoneAccountHandle second = sim("sim2");
        click(screen.findViewById(R.id.loutCall));
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        assertEquals(2, rows.getChildCount());
        // Rows follow the subscription order, so the second row carries the second display name.
        assertEquals("SIM two", ((TextView) rows.getChildAt(1).findViewById(R.id.text_phone_account)).getText().toString());
        // Picking the second row places the call on the second account and stores index 1 as
        // defaultSim, the same key SimScreenActivity writes.
        click(rows.getChildAt(1));
        assertEquals(Arrays.asList(first, second), placedOn());
        assertEquals(1, new AppPreference(app).sharedPreferences.getInt("defaultSim", 0));
        assertTrue(screen.isFinishing());
    }

    // Job 2: block and unblock, each after a confirm; Cancel changes nothing.
    @Test
    public void blockAndUnblockAskFirst() throws Exception {
        providers.addCall(NUMBER, "Mum", 1, System.currentTimeMillis(), 10);
        PostCallActivity screen = open("Mum");
        click(screen.findViewById(R.id.loutBlock));
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel comes first, to show that opening the dialog blocks nothing; the positive button
        // then blocks the number and closes the screen.
        click(confirm.getButton(android.app.AlertDialog.BUTTON_NEGATIVE));
        assertFalse(blocked());
        click(screen.findViewById(R.id.loutBlock));
        confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(blocked());
        assertTrue(screen.isFinishing());

        screen = open("Mum");
        // A reopened screen reads the new state and offers Unblock.
        assertEquals("Unblock", text(screen, R.id.txtBlock));
        click(screen.findViewById(R.id.loutBlock));
        confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertFalse(blocked());
    }

    private static List<String> rows(RecyclerView list) {
        // A RecyclerView lays out no children until it is measured and laid out, so the list gets
        // a fixed 480 by 2000 frame for the few seeded rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private static View page(PostCallActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        return adapter.getItem(position).getView();
    }

    // Job 3: "Call History" lists this number's calls, "Recent Call" the whole log; a row's details
    // button opens the call's details.
    @Test
    public void tabsListThisNumbersCallsAndTheWholeLog() throws Exception {
        long now = System.currentTimeMillis();
        // Three calls, the newest added last. The expected lists below show the whole log newest
        // first, and the history tab filtered to NUMBER.
        providers.addCall("5550199", "Bob", 2, now - 60_000, 30);
        providers.addCall(NUMBER, "Mum", 3, now - 120_000, 0);
        providers.addCall(NUMBER, "Mum", 1, now, 10);
        PostCallActivity screen = open("Mum");
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("Call History", tabs.getTabAt(0).getText().toString());
        assertEquals("Recent Call", tabs.getTabAt(1).getText().toString());
        View history = page(screen, 0);
        View recent = page(screen, 1);
        assertEquals(Arrays.asList("Mum", "Mum"), rows(history.findViewById(R.id.rv_calls)));
        assertEquals(Arrays.asList("Mum", "Bob", "Mum"), rows(recent.findViewById(R.id.rv_calls)));
        assertEquals(View.GONE, history.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, recent.findViewById(R.id.no_data_view).getVisibility());

        RecyclerView list = recent.findViewById(R.id.rv_calls);
        // Row 1 of the recent list is the other number's call.
        click(list.getChildAt(1).findViewById(R.id.detailsButton));
        assertEquals(com.teltarix.icontacts.recent.RecentCallDetailActivity.class.getName(),
                nextActivity().getComponent().getClassName());
    }

    // Rule of job 3: a number with no calls in the log shows the empty view on its history tab.
    @Test
    public void historyOfANumberWithNoCallsShowsTheEmptyView() throws Exception {
        // Only another number's call exists, so the history tab is empty while the recent tab is
        // not.
        providers.addCall("5550199", "Bob", 2, System.currentTimeMillis(), 30);
        PostCallActivity screen = open("Mum");
        View history = page(screen, 0);
        assertTrue(rows(history.findViewById(R.id.rv_calls)).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, page(screen, 1).findViewById(R.id.no_data_view).getVisibility());
    }

    private Notification remind() {
        Intent alarm = new Intent(app, ReminderBroadcastReceiver.class).putExtra("reminderNumber", NUMBER);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // 4245 is the id the reminder is posted under; null here means nothing was posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4245);
    }

    private Intent startedBy(PendingIntent pending) {
        // Robolectric keeps the intent a PendingIntent wraps, so the test can see what a tap would
        // start without firing it.
        return shadowOf(pending).getSavedIntent();
    }

    // Job 4: the reminder fires: notification 4245 on its channel; a tap opens the main screen; CALL
    // calls and MESSAGE texts the number.
    // Native graphics decode a missing photo to null, as a phone does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reminderNotifiesAndItsButtonsCallOrText() throws Exception {
        providers.addContact("Mum", NUMBER, false);
        Notification reminder = remind();
        assertEquals(app.getString(R.string.default_reminder_notification_channel_id), reminder.getChannelId());
        // The title puts the contact's name after a fixed prefix; the next test shows the number
        // in its place for an unknown caller.
        assertEquals("Call Reminder For \u2981 Mum", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NUMBER, reminder.extras.getString(Notification.EXTRA_TEXT));
        // Mum has no photo: the default picture.
        assertNotNull(reminder.getLargeIcon());
        assertEquals(MainActivity.class.getName(), startedBy(reminder.contentIntent).getComponent().getClassName());
        assertEquals("CALL", reminder.actions[0].title.toString());
        assertEquals("MESSAGE", reminder.actions[1].title.toString());

        Intent callButton = startedBy(reminder.actions[0].actionIntent);
        assertEquals(NotificationHandlerService.class.getName(), callButton.getComponent().getClassName());
        // Runs the handler service as the CALL button would; it dials the number and removes the
        // reminder.
        Robolectric.buildService(NotificationHandlerService.class, callButton).create().startCommand(0, 1);
        Intent dial = nextActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:" + NUMBER), dial.getData());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4245));

        // A second remind() posts the reminder again, because the CALL step removed it.
        Intent messageButton = startedBy(remind().actions[1].actionIntent);
        Robolectric.buildService(NotificationHandlerService.class, messageButton).create().startCommand(0, 1);
        Intent text = nextActivity();
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals(Uri.parse("sms:" + NUMBER), text.getData());
    }

    // Rule of job 4: an unknown number is named by itself.
    @Test
    public void reminderForAnUnknownNumberShowsTheNumber() {
        assertEquals("Call Reminder For \u2981 " + NUMBER, remind().extras.getString(Notification.EXTRA_TITLE));
    }

    // Job 5: the system's missed-call broadcast starts CallLogNotificationsService; one with no number
    // starts nothing.
    @Test
    public void missedCallBroadcastStartsTheCallLogService() {
        Intent broadcast = new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION);
        // Called directly without the number extra, the receiver must start nothing.
        new MissedCallNotificationReceiver().onReceive(app, broadcast);
        assertNull(shadowOf(app).getNextStartedService());
        app.sendBroadcast(broadcast.putExtra(TelecomManager.EXTRA_NOTIFICATION_PHONE_NUMBER, NUMBER)
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CallLogNotificationsService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.teltarix.icontacts.screen.service.UPDATE_MISSED_CALL_NOTIFICATIONS", service.getAction());
        // Handles the intent on the test thread, so any failure inside the service surfaces in
        // this test.
        Robolectric.buildIntentService(CallLogNotificationsService.class, service).create().get().onHandleIntent(service);
    }
}
