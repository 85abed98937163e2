/*
 * Exercises the Recents tab of MainActivity under Robolectric against the call-log provider that
 * SystemProviders backs: how calls are listed and labelled, the All and Missed lists, edit mode,
 * deleting one call or clearing a list, calling back, and the detail and full-history screens.
 * Each test seeds calls at times relative to today's local midnight, opens the activity with
 * Recents saved as the current tab, then waits with settle() because the log is loaded off the
 * main thread. Rows are read by laying the RecyclerView out by hand, and results are checked both
 * on screen and by querying the provider directly.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.recent.FullDetailsActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import host.Host;
import host.SystemProviders;

/** Issue 8: the Recents tab, its All/Missed lists, edit, delete, clear, call back, details and block. */
@RunWith(RobolectricTestRunner.class)
public class RecentsTest {
    /**
     * One hour in milliseconds; call times are midnight plus or minus whole hours so each lands on
     * a known day.
     */
    private static final long HOUR = 3_600_000L;
    private SystemProviders providers;
    private Application app;
    /**
     * Start of the current day in local time, set in setUp.
     */
    private long midnight;
    /**
     * Provider ids returned as calls are inserted; bobId is compared with the id extra the row
     * passes to the detail screen.
     */
    private long bobId;
    private long missedId;
    private long carolId;

    @Before
    public void setUp() {
        // The static reader would otherwise keep the log loaded by an earlier test.
        CallLogReader.instance = null;
        app = Host.app();
        providers = Host.providers();
        Host.grantAll();
        // Truncating to 00:00:00.000 today keeps day labels stable whenever the test runs:
        // midnight + 2h is always today, midnight - 12h always yesterday.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        midnight = day.getTimeInMillis();
        // Saving recent as the open tab makes every launch here start on Recents.
        PrefsHelper.putString("data_set", "recent");
    }

    /** Calls of each type: today, yesterday, the day before and older. */
    private void addCalls() {
        // Newest first: an incoming call today at 02:00 lasting 65 s, an unnamed missed call at
        // 01:00, an outgoing call at noon yesterday, a missed call at noon the day before, and a
        // blocked call ten days back; the types are CallLog.Calls constants.
        bobId = providers.addCall("555 0102", "Bob Carter", 1, midnight + 2 * HOUR, 65);
        missedId = providers.addCall("555 0199", "", 3, midnight + HOUR, 0);
        providers.addCall("555 0101", "Alice Brown", 2, midnight - 12 * HOUR, 240);
        carolId = providers.addCall("555 0103", "Carol Diaz", 3, midnight - 36 * HOUR, 0);
        providers.addCall("555 0104", "Dan Evans", 6, midnight - 240 * HOUR, 0);
    }

    private static void settle() throws InterruptedException {
        // Host.settle lets background work finish; the loop then idles the main looper 25 times
        // with 20 ms sleeps, about half a second, so results posted back late from worker threads
        // are still delivered.
        Host.settle();
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private MainActivity openRecents() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        // R.id.fragmaent holds whichever child list is showing, all or missed, so this follows the
        // switch.
        Fragment shown = main.recentFragment.getChildFragmentManager().findFragmentById(R.id.fragmaent);
        return shown.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(MainActivity main) {
        RecyclerView list = list(main);
        // Robolectric does not lay views out on its own; measuring and laying out at 480 by 2000
        // px makes the RecyclerView bind a child for each row that fits, otherwise there would be
        // no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> titles = new ArrayList<>();
        // Child index equals adapter position only while the list sits at the top, which these
        // callers never change.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static View row(MainActivity main, int position, int id) {
        // Called only for its layout side effect, so the row views exist and are bound.
        titles(main);
        return list(main).getChildAt(position).findViewById(id);
    }

    private static void click(View view) throws InterruptedException {
        // performClick returns true only when a click listener is set, so a view without one fails
        // here instead of silently doing nothing.
        assertTrue(view.performClick());
        settle();
    }

    private static void confirm() throws InterruptedException {
        // tv_deletes is the confirm button of the delete, clear and block dialogs alike; the
        // dialog must be the latest one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_deletes));
    }

    private List<String> numbersInLog() {
        List<String> numbers = new ArrayList<>();
        // Reads the provider directly, newest first, so deletes are checked in the stored log and
        // not only in the list.
        try (Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC")) {
            while (c.moveToNext()) {
                numbers.add(c.getString(c.getColumnIndexOrThrow(CallLog.Calls.NUMBER)));
            }
        }
        return numbers;
    }

    @Test
    public void tabListsTheLogNewestFirstWithTypeAndDayLabels() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        // Sorted by date descending; the unnamed call shows its number as the title.
        assertEquals(Arrays.asList("Bob Carter", "555 0199", "Alice Brown", "Carol Diaz", "Dan Evans"), titles(main));
        assertEquals(R.drawable.ic_incoming, shadowOf(((android.widget.ImageView) row(main, 0, R.id.callTypeIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_missed, shadowOf(((android.widget.ImageView) row(main, 1, R.id.callTypeIcon)).getDrawable()).getCreatedFromResId());
        // Missed rows also tint the title.
        assertEquals(0xFFE02D3E, ((TextView) row(main, 1, R.id.title)).getCurrentTextColor());
        // Row 4 is the blocked call.
        assertEquals(R.drawable.ic_block, shadowOf(((android.widget.ImageView) row(main, 4, R.id.callTypeIcon)).getDrawable()).getCreatedFromResId());
        // 65 seconds shown as minutes and seconds: 1:05.
        assertEquals("1:05", ((TextView) row(main, 0, R.id.duration)).getText().toString());
        // Today's call shows its time of day; yesterday's reads Yesterday; the day before shows
        // the weekday; ten days back shows the full date.
        assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(midnight + 2 * HOUR)), ((TextView) row(main, 0, R.id.dateInfo)).getText().toString());
        assertEquals("Yesterday", ((TextView) row(main, 2, R.id.dateInfo)).getText().toString());
        assertEquals(new SimpleDateFormat("EEEE").format(new Date(midnight - 36 * HOUR)), ((TextView) row(main, 3, R.id.dateInfo)).getText().toString());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(midnight - 240 * HOUR)), ((TextView) row(main, 4, R.id.dateInfo)).getText().toString());
        // Edit is offered because the log has rows.
        assertEquals(View.VISIBLE, RecentCallsFragment.editText.getVisibility());
    }

    @Test
    public void aRejectedCallScrolledIntoARecycledRowShowsAsMissed() throws Exception {
        // Twelve blocked calls an hour apart back from midnight, then a rejected call (type 5)
        // twenty hours back, the oldest, so it is the last row.
        for (int i = 0; i < 12; i++) {
            providers.addCall("555 02" + (10 + i), "", 6, midnight - i * HOUR, 0);
        }
        providers.addCall("555 0299", "Eve Fox", 5, midnight - 20 * HOUR, 0);
        RecyclerView list = list(openRecents());
        // A 300 px high list shows only a few rows, so scrolling to the end binds the last row
        // into a view recycled from a blocked row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        // Scrolls past the end; RecyclerView stops at the last item.
        list.scrollBy(0, 100_000);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Eve Fox", ((TextView) last.findViewById(R.id.title)).getText().toString());
        // A rejected call is drawn as missed, and binding must replace the blocked icon and title
        // color the recycled view carried.
        assertEquals(R.drawable.ic_missed, shadowOf(((android.widget.ImageView) last.findViewById(R.id.callTypeIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(0xFFE02D3E, ((TextView) last.findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void emptyLogShowsNoDataAndHidesEditAndClear() throws Exception {
        MainActivity main = openRecents();
        Fragment shown = main.recentFragment.getChildFragmentManager().findFragmentById(R.id.fragmaent);
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.nodata).getVisibility());
        // With nothing to edit, edit, clear and done are all hidden; these are static views of
        // RecentCallsFragment.
        assertEquals(View.GONE, RecentCallsFragment.editText.getVisibility());
        assertEquals(View.GONE, RecentCallsFragment.clearText.getVisibility());
        assertEquals(View.GONE, RecentCallsFragment.doneText.getVisibility());
    }

    @Test
    public void withoutCallLogPermissionNothingIsRead() {
        addCalls();
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_CALL_LOG);
        // Uses the reader without the activity, to show loadCallLog checks the permission itself.
        CallLogReader reader = CallLogReader.getInstance(app);
        reader.loadCallLog();
        assertTrue(reader.allCalls.isEmpty());
        // missedCalls is static, shared by every reader.
        assertTrue(CallLogReader.missedCalls.isEmpty());
    }

    @Test
    public void missedSwitchShowsTheMissedCallsOnlyAndAllReturns() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        // The chosen list is stored under loaddata and the child fragment is replaced.
        click(main.recentFragment.missedTab);
        assertEquals("missed", PrefsHelper.getString("loaddata"));
        assertTrue(main.recentFragment.getChildFragmentManager().findFragmentById(R.id.fragmaent) instanceof MissedCallsFragment);
        // Only the two type-3 calls remain: today's unnamed one and the one from the day before.
        assertEquals(Arrays.asList("555 0199", "Carol Diaz"), titles(main));
        click(main.recentFragment.allTab);
        assertEquals("all", PrefsHelper.getString("loaddata"));
        assertEquals(5, titles(main).size());
    }

    @Test
    public void editModeShowsDeleteArrowsAndLocksSwipeUntilDone() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        // Edit swaps the header buttons: done and clear appear, edit hides.
        click(RecentCallsFragment.editText);
        assertEquals(View.VISIBLE, RecentCallsFragment.doneText.getVisibility());
        assertEquals(View.VISIBLE, RecentCallsFragment.clearText.getVisibility());
        assertEquals(View.GONE, RecentCallsFragment.editText.getVisibility());
        // Each row trades its call-type and call icons for a delete arrow.
        assertEquals(View.VISIBLE, row(main, 0, R.id.deleteArrow).getVisibility());
        assertEquals(View.GONE, row(main, 0, R.id.callTypeIcon).getVisibility());
        assertEquals(View.GONE, row(main, 0, R.id.callIcon).getVisibility());
        // In edit mode the swipe must not leave the row open.
        assertFalse(swipe((SwipeLayout) row(main, 0, R.id.mainCont)));
        click(RecentCallsFragment.doneText);
        assertEquals(View.VISIBLE, RecentCallsFragment.editText.getVisibility());
        assertEquals(View.GONE, row(main, 0, R.id.deleteArrow).getVisibility());
        assertTrue(swipe((SwipeLayout) row(main, 0, R.id.mainCont)));
    }

    /** Drags the row's front view to the left, as a finger does; true when the row stays open. */
    private static boolean swipe(SwipeLayout row) throws InterruptedException {
        // One gesture on one timeline: down at x 400, ten moves of 30 px every 10 ms to x 100,
        // then up at 100 at 120 ms, a 300 px leftward drag.
        long t = SystemClock.uptimeMillis();
        // The row's vertical middle keeps every event inside it.
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 30, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y, 0));
        settle();
        // isOpen reports whether the row settled open after the drag.
        return row.isOpen();
    }

    @Test
    public void swipeDeleteRemovesThatCallOnlyAndReloads() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        // Row 0's swipe action asks for confirmation before deleting.
        click(row(main, 0, R.id.swipeDelete));
        confirm();
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        // Only the first call's number is gone from the provider.
        assertEquals(Arrays.asList("555 0199", "555 0101", "555 0103", "555 0104"), numbersInLog());
        // The list reloads from the provider; the unnamed missed call is now first.
        assertEquals(Arrays.asList("555 0199", "Alice Brown", "Carol Diaz", "Dan Evans"), titles(main));
    }

    @Test
    public void deleteArrowInTheMissedListRemovesThatCallOnly() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        click(main.recentFragment.missedTab);
        click(RecentCallsFragment.editText);
        // Row 1 of the missed list is the older missed call from the day before.
        click(row(main, 1, R.id.deleteArrow));
        confirm();
        assertEquals(Arrays.asList("555 0102", "555 0199", "555 0101", "555 0104"), numbersInLog());
        // The missed list keeps only today's unnamed call.
        assertEquals(Arrays.asList("555 0199"), titles(main));
    }

    @Test
    public void clearAllEmptiesTheLog() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        // Clear is reachable only after edit reveals it.
        click(RecentCallsFragment.editText);
        click(RecentCallsFragment.clearText);
        confirm();
        assertTrue(numbersInLog().isEmpty());
        Fragment shown = main.recentFragment.getChildFragmentManager().findFragmentById(R.id.fragmaent);
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void clearAllOfTheMissedListKeepsTheOtherCalls() throws Exception {
        addCalls();
        MainActivity main = openRecents();
        click(main.recentFragment.missedTab);
        click(RecentCallsFragment.editText);
        click(RecentCallsFragment.clearText);
        confirm();
        // Clearing the missed list deletes only the two missed calls.
        assertEquals(Arrays.asList("555 0102", "555 0101", "555 0104"), numbersInLog());
        assertTrue(titles(main).isEmpty());
    }

    /** One SIM with a default call account, as a phone has. */
    private void oneSim() {
        // One active subscription plus one enabled call-provider account set as the default for
        // tel: calls.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle sim = new PhoneAccountHandle(new android.content.ComponentName(app, MainActivity.class), "sim1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
                .setIsEnabled(true).build());
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim);
    }

    private List<Uri> placedCalls() {
        List<Uri> calls = new ArrayList<>();
        // ShadowTelecomManager records every outgoing call; only the addresses are compared.
        for (org.robolectric.shadows.ShadowTelecomManager.OutgoingCallRecord call
                : shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls()) {
            calls.add(call.address);
        }
        return calls;
    }

    @Test
    public void callIconCallsTheNumberBackAndAnEmptyNumberDoesNothing() throws Exception {
        addCalls();
        // A missed call with no number at 03:00 becomes row 0 and pushes the previous first call
        // to row 1.
        providers.addCall("", "", 3, midnight + 3 * HOUR, 0);
        oneSim();
        MainActivity main = openRecents();
        click(row(main, 1, R.id.callIcon));
        // The callback goes through TelecomManager with a tel: URI of the number as stored, space
        // included.
        assertEquals(Arrays.asList(Uri.fromParts("tel", "555 0102", "")), placedCalls());
        click(row(main, 0, R.id.callIcon));
        // The empty-number row places nothing, so the count stays at one.
        assertEquals(1, placedCalls().size());
    }

    /** Opens the details of the call at the given row, as its info icon does. */
    private RecentCallDetailActivity openDetails(MainActivity main, int position) throws Exception {
        // The info icon only starts an activity; Robolectric records the intent, so the detail
        // screen is built from it by hand.
        click(row(main, position, R.id.moreIcon));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RecentCallDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RecentCallDetailActivity.class, started).setup().get();
    }

    @Test
    public void infoIconOpensTheDetailsOfThatCall() throws Exception {
        addCalls();
        oneSim();
        MainActivity main = openRecents();
        RecentCallDetailActivity details = openDetails(main, 0);
        assertEquals("555 0102", details.getIntent().getStringExtra("number"));
        // The id extra is the provider row id as a string.
        assertEquals(String.valueOf(bobId), details.getIntent().getStringExtra("id"));
        assertEquals("Bob Carter", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("555 0102", details.numberView.getText().toString());
        // Type 1 is labelled Incoming Call.
        assertEquals("Incoming Call", ((TextView) details.findViewById(R.id.tv_type)).getText().toString());
        click(details.findViewById(R.id.tv_call));
        assertEquals(Arrays.asList(Uri.fromParts("tel", "555 0102", "")), placedCalls());
    }

    @Test
    public void detailActionsHandTheNumberOn() throws Exception {
        addCalls();
        RecentCallDetailActivity details = openDetails(openRecents(), 0);
        click(details.findViewById(R.id.tv_message));
        // Message opens an sms: URI with the number.
        assertEquals(Uri.parse("sms:555 0102"), shadowOf(app).getNextStartedActivity().getData());
        click(details.findViewById(R.id.tv_whatsapp));
        Intent whatsapp = shadowOf(app).getNextStartedActivity();
        // This action targets one named package with an smsto: URI.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Uri.parse("smsto:555 0102"), whatsapp.getData());
        click(details.findViewById(R.id.tv_email));
        assertEquals("mailto", shadowOf(app).getNextStartedActivity().getData().getScheme());
        click(details.findViewById(R.id.tv_share));
        // Share sends the bare number as EXTRA_TEXT.
        assertEquals("555 0102", shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteFromDetailsRemovesThatCallAndTheListReloads() throws Exception {
        addCalls();
        // The controller is kept so the main activity can be paused and resumed after the details
        // close.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        // Row 3 is the missed call from the day before.
        RecentCallDetailActivity details = openDetails(main, 3);
        click(details.findViewById(R.id.tv_delete));
        confirm();
        assertTrue(details.isFinishing());
        assertEquals(Arrays.asList("555 0102", "555 0199", "555 0101", "555 0104"), numbersInLog());
        // Pausing and resuming the main screen is what brings the list up to date; afterwards the
        // static needsReload flag reads false and the deleted call is gone from the rows.
        controller.pause().resume();
        settle();
        assertFalse(RecentCallsFragment.needsReload);
        assertEquals(Arrays.asList("Bob Carter", "555 0199", "Alice Brown", "Dan Evans"), titles(main));
    }

    @Test
    public void blockFromDetailsBlocksAndThenUnblocks() throws Exception {
        addCalls();
        // Row 2 is yesterday's outgoing call.
        RecentCallDetailActivity details = openDetails(openRecents(), 2);
        assertEquals("Block this Caller", details.blockLabel.getText().toString());
        click(details.blockLabel);
        // The block dialog reuses tv_deletes as its confirm button, relabelled.
        assertEquals("Block Contact", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_deletes)).getText().toString());
        confirm();
        // The block is checked in the platform's blocked-number provider, not in app state.
        assertTrue(BlockedNumberContract.isBlocked(app, "555 0101"));
        assertEquals("UnBlock", details.blockLabel.getText().toString());
        // The label now offers unblocking, and the same confirm undoes the block.
        click(details.blockLabel);
        confirm();
        assertFalse(BlockedNumberContract.isBlocked(app, "555 0101"));
        assertEquals("Block this Caller", details.blockLabel.getText().toString());
    }

    @Test
    public void blockWithoutANumberAsksForOne() throws Exception {
        // Built directly with an empty number and a missed type, bypassing the list.
        Intent intent = new Intent(app, RecentCallDetailActivity.class).putExtra("number", "").putExtra("type", "3");
        RecentCallDetailActivity details = Robolectric.buildActivity(RecentCallDetailActivity.class, intent).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        click(details.blockLabel);
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
        // No dialog opened: the latest dialog is still the one from before the click.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fullHistoryListsEveryCallOfTheNumber() throws Exception {
        addCalls();
        // Three more calls to the same contact, one stored with a +91 prefix; the outgoing one at
        // 03:00 is now the newest call, so row 0 opens its details.
        providers.addCall("555 0103", "Carol Diaz", 2, midnight + 3 * HOUR, 0);
        providers.addCall("+91555 0103", "Carol Diaz", 1, midnight - 13 * HOUR, 30);
        providers.addCall("555 0103", "Carol Diaz", 6, midnight - 240 * HOUR, 0);
        MainActivity main = openRecents();
        RecentCallDetailActivity details = openDetails(main, 0);
        assertEquals("555 0103", details.numberView.getText().toString());
        click(details.findViewById(R.id.tv_history));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The history screen also loads off the main thread, hence settle.
        FullDetailsActivity history = Robolectric.buildActivity(FullDetailsActivity.class, started).setup().get();
        settle();
        RecyclerView list = history.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.typeLabel)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.dateLabel)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.durationLabel)).getText());
        }
        // Four calls, newest first: other numbers are left out while the +91 call is kept;
        // zero-second calls read Didn't connect with a leading space, 30 s reads 30 sec, and
        // today's row reads Today.
        assertEquals(Arrays.asList("Outgoing Call/Today/ Didn't connect", "Incoming Call/Yesterday/30 sec",
                "Missed Call/" + new SimpleDateFormat("EEEE").format(new Date(midnight - 36 * HOUR)) + "/ Didn't connect",
                "Blocked/" + new SimpleDateFormat("dd-MMM-yyyy").format(new Date(midnight - 240 * HOUR)) + "/ Didn't connect"), rows);
        // The older call's row, showing its time, bound again to today's call as RecyclerView does when it recycles.
        ViewHolderBase older = (ViewHolderBase) list.getChildViewHolder(list.getChildAt(3));
        // Row 3, the ten-day-old call, shows a time label.
        assertEquals(View.VISIBLE, older.itemView.findViewById(R.id.timeLabel).getVisibility());
        ((RecentCallsAdapter) list.getAdapter()).onBindViewHolder(older, 0);
        // Rebinding that holder to position 0 must rewrite the date and hide the time label again,
        // or the old time would stay visible on today's row.
        assertEquals("Today", ((TextView) older.itemView.findViewById(R.id.dateLabel)).getText().toString());
        assertEquals(View.GONE, older.itemView.findViewById(R.id.timeLabel).getVisibility());
    }
}
