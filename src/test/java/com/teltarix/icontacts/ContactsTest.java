/*
 * Exercises the app's contacts tab, contact screen and favorites tab under Robolectric, against a
 * contacts provider seeded in setUp with seventeen contacts, one of them starred. Each test opens
 * MainActivity on a tab chosen through a stored preference, or launches the contact screen from
 * the intent a row tap produces. It then lays views out at a fixed size so that rows exist as
 * children, clicks or sends touch events, and drains the main looper with settle. Assertions then
 * check views, started intents, toasts, recorded calls or provider rows. Started activities are
 * cleared after every launch, so getNextStartedActivity reflects only the action under test.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.contact.contactlist.ExampleContactListView;
import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.setting.ContactSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import host.SystemProviders;

/** Issue 7: the contacts and favorites tabs and the contact screen, with contacts in the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private SystemProviders providers;
    private Application app;
    /**
     * Provider ids of three seeded contacts, kept so tests can check their STARRED flag and the id
     * carried in intent extras.
     */
    private long aliceId;
    private long bobId;
    private long carlId;

    @Before
    public void setUp() {
        app = Host.app();
        providers = Host.providers();
        Host.grantAll();
        // Bob is the only contact seeded as starred, which the favorites tab tests rely on. The
        // lowercase "alice" and the leading digit of "3 Brothers" let the list tests check that
        // sorting ignores case and that a digit-led name lands in the "#" section at the end.
        bobId = providers.addContact("Bob Carter", "555 0102", true);
        aliceId = providers.addContact("alice Brown", "+91 555 0101", false);
        providers.addContact("Ann Lee", "555 0105", false);
        carlId = providers.addContact("Carl Diaz", "555 0103", false);
        providers.addContact("3 Brothers", "555 0109", false);
        // Adds twelve contacts, Zoe B to Zoe M, with numbers built from the char code, so 'B' (66)
        // gives "555 0266". With the five above, this makes the 17 rows the contacts tab expects.
        for (char c = 'B'; c <= 'M'; c++) {
            providers.addContact("Zoe " + c, "555 02" + (int) c, false);
        }
    }

    /**
     * After Host.settle, runs fifteen rounds of queued main-looper tasks with a 20 ms sleep
     * between them, about 300 ms in all. This gives work that finishes off the main thread time to
     * post its results before assertions run.
     */
    private static void settle() throws InterruptedException {
        Host.settle();
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void click(View view) throws InterruptedException {
        // performClick returns true only when a click listener ran, so an unwired view fails here
        // rather than in a later, less obvious assertion.
        assertTrue(view.performClick());
        settle();
    }

    /**
     * Presses tv_deletes in the most recently shown dialog, the confirm button for the favourite,
     * remove and block actions. It must follow the click that opened that dialog.
     */
    private static void confirm() throws InterruptedException {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_deletes));
    }

    private ActivityController<MainActivity> open(String tab) throws InterruptedException {
        // Written before the activity is built, because the stored value picks which tab
        // MainActivity shows; these tests use "contact" and "fav".
        PrefsHelper.putString("data_set", tab);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Drops any activities started during startup, so a later getNextStartedActivity returns
        // only what the test's own action started.
        shadowOf(app).clearNextStartedActivities();
        return controller;
    }

    /**
     * Measures at exactly 480 px wide and the given height, so a list creates its child views
     * without a window. The touch events at x 475 depend on this width.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The contact rows on screen, as "header|name". */
    private static List<String> rows(ListView list) {
        // At 2000 px every one of the 17 rows is created as a child, so the result covers the
        // whole adapter and not just a visible part.
        layout(list, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.sectionTextView);
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.nickNameView)).getText().toString().trim();
            // A hidden header contributes an empty prefix, so later rows of a section read like
            // "|Ann Lee" after "A|alice Brown".
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() : "") + "|" + name);
        }
        return rows;
    }

    private static List<View> items(RecyclerView list) {
        // Same fixed 480 by 2000 layout, so every item of a short RecyclerView exists as a child.
        layout(list, 2000);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        return items;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void search(ContactListFragment fragment, String query) throws InterruptedException {
        // The fragment is expected to filter as the text changes; settle lets the filtered result
        // reach the list before rows are read.
        fragment.searchInput.setText(query);
        settle();
    }

    /** Taps the list row of the given name; returns the intent the app starts. */
    private Intent tapRow(ContactListFragment fragment, String name) {
        List<String> rows = rows(fragment.mListView);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).endsWith("|" + name)) {
                ListView list = fragment.mListView;
                // Child index i is passed as the adapter position, which holds because rows has
                // just laid the list out from its top with every row present.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return shadowOf(app).getNextStartedActivity();
            }
        }
        // Lists the rows actually shown, so a mismatch in name or sorting is visible in the
        // failure.
        throw new AssertionError(name + " not in " + rows);
    }

    private ContactShowActivity show(String name) throws InterruptedException {
        Intent intent = tapRow(open("contact").get().contactsFragment, name);
        return launch(intent);
    }

    private ContactShowActivity launch(Intent intent) throws InterruptedException {
        // Built from the row's intent, so the screen reads the same extras a real tap delivers.
        ContactShowActivity activity = Robolectric.buildActivity(ContactShowActivity.class, intent).setup().get();
        settle();
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private int starred(long id) {
        // Reads one contact's STARRED column, 1 when starred and 0 otherwise. The result of
        // moveToFirst is not checked, so the id must exist.
        try (Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                new String[]{ContactsContract.Contacts.STARRED}, null, null, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** One SIM with a default call account, as a phone has. */
    private void oneSim() {
        // An active subscription plus an enabled call-provider account, set as the default for
        // tel:, lets the app place calls through TelecomManager. The shadow records those calls
        // instead of dialing.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(app, MainActivity.class), "sim1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim);
    }

    private List<Uri> placedCalls() {
        List<Uri> calls = new ArrayList<>();
        // Collects call addresses in the order the shadow recorded them; the list is empty when no
        // call was placed.
        for (ShadowTelecomManager.OutgoingCallRecord call : shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls()) {
            calls.add(call.address);
        }
        return calls;
    }

    // Contacts tab

    @Test
    public void contactsTabListsTheProviderSortedWithALetterPerSection() throws Exception {
        ContactListFragment fragment = open("contact").get().contactsFragment;
        List<String> rows = rows(fragment.mListView);
        // 5 named contacts plus 12 Zoes give 17 rows. Ann shares alice's A section and Zoe C
        // shares Zoe B's, so neither shows a header, and "#" with 3 Brothers comes last at index
        // 16.
        assertEquals(17, rows.size());
        assertEquals(Arrays.asList("A|alice Brown", "|Ann Lee", "B|Bob Carter", "C|Carl Diaz", "Z|Zoe B", "|Zoe C"),
                rows.subList(0, 6));
        assertEquals("#|3 Brothers", rows.get(16));
        // The progress bar is expected to be gone once loading has finished.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void withoutTheContactsPermissionTheTabShowsNoList() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        // A bare AppCompatActivity hosts the fragment, so the missing permission is seen by the
        // fragment alone, without MainActivity's startup. Neither an adapter nor any contacts
        // should be loaded.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContactListFragment fragment = new ContactListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertNull(fragment.mListView.getAdapter());
        assertTrue(fragment.contacts.isEmpty());
    }

    @Test
    public void indexBarJumpsToTheTouchedLetterAndIsHiddenWhileSearching() throws Exception {
        ContactListFragment fragment = open("contact").get().contactsFragment;
        ExampleContactListView list = fragment.mListView;
        layout(list, 300);
        SectionScroller bar = list.getScroller();
        // Every section letter gets an equal vertical slot between the bar's margins. Adding 25.5
        // slots lands in the middle of slot 25, which the assertion expects to be "Z".
        float slot = (bar.indexBarRect.height() - 2 * bar.indexBarMargin) / bar.sections.length;
        float y = bar.indexBarRect.top + bar.indexBarMargin + 25.5f * slot;
        // x 475 falls in the last 5 px of the 480 px width, where the index bar is drawn.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 475, y, 0));
        assertEquals("Z", bar.sections[bar.currentSection]);
        // A fresh layout applies the jump. Z's first row, Zoe B, sits at position 4, after alice,
        // Ann, Bob and Carl.
        layout(list, 300);
        assertEquals(4, list.getFirstVisiblePosition());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 475, y, 0));
        // Lifting the finger resets currentSection to -1, meaning no letter is active.
        assertEquals(-1, bar.currentSection);
        // Slot 16 is "Q", which has no contacts. The list is expected at position 3, Carl Diaz,
        // the last row before where Q would sort.
        y = bar.indexBarRect.top + bar.indexBarMargin + 16.5f * slot;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 475, y, 0));
        assertEquals("Q", bar.sections[bar.currentSection]);
        layout(list, 300);
        assertEquals(3, list.getFirstVisiblePosition());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 475, y, 0));

        // A non-empty query turns on the list's searchMode, and clearing the query turns it off
        // again.
        search(fragment, "zoe");
        assertTrue(list.searchMode);
        search(fragment, "");
        assertFalse(list.searchMode);
    }

    @Test
    public void searchFiltersByNameOrNumberAndClearingBringsTheListBack() throws Exception {
        ContactListFragment fragment = open("contact").get().contactsFragment;
        // "bo" matches Bob by name and "0103" matches Carl by his number. Filtered rows show no
        // section header, hence "|Bob Carter".
        search(fragment, "bo");
        assertEquals(Arrays.asList("|Bob Carter"), rows(fragment.mListView));
        search(fragment, "0103");
        assertEquals(Arrays.asList("|Carl Diaz"), rows(fragment.mListView));
        search(fragment, "nobody");
        assertTrue(rows(fragment.mListView).isEmpty());
        search(fragment, "");
        assertEquals(17, rows(fragment.mListView).size());
    }

    @Test
    public void addOpensTheInsertContactScreenAndTheListReloadsOnReturn() throws Exception {
        ActivityController<MainActivity> main = open("contact");
        ContactListFragment fragment = main.get().contactsFragment;
        click(fragment.addButton);
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The insert intent carries the contact directory MIME type and no data URI.
        assertEquals("vnd.android.cursor.dir/contact", insert.getType());
        providers.addContact("Dora Fox", "555 0107", false);
        // Dora is added while the editor would be in front. Cycling the lifecycle mimics the
        // return, and the tab must re-query to show her under a new D header.
        main.pause().stop().restart().start().resume();
        settle();
        assertTrue(rows(fragment.mListView).contains("D|Dora Fox"));
    }

    @Test
    public void aRowOpensTheContactScreenWithItsExtras() throws Exception {
        Intent intent = tapRow(open("contact").get().contactsFragment, "Bob Carter");
        assertEquals(ContactShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bob Carter", intent.getStringExtra("fname"));
        assertEquals("555 0102", intent.getStringExtra("fphone"));
        // The contact id travels as a string in "femail", the starred flag as "1" in "ffav", and
        // the origin tab as "contacts" in "edits".
        assertEquals(String.valueOf(bobId), intent.getStringExtra("femail"));
        assertEquals("1", intent.getStringExtra("ffav"));
        assertEquals("contacts", intent.getStringExtra("edits"));
    }

    // Contact screen

    private void addNumber(long contactId, String number, int type, String account) {
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, contactId);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, type);
        // Putting ACCOUNT_TYPE on the phone row lets the contact screen tell numbers apart by the
        // account that owns them.
        phone.put(ContactsContract.RawContacts.ACCOUNT_TYPE, account);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    @Test
    public void contactScreenShowsNamePlaceholderNumbersAndKeepsTheNote() throws Exception {
        // Two work numbers that differ only by a space, plus one owned by "com.whatsapp". The
        // screen is expected to show just the seeded mobile number and one work entry, dropping
        // both the duplicate and the other account's number.
        addNumber(aliceId, "555 0111", ContactsContract.CommonDataKinds.Phone.TYPE_WORK, "local");
        addNumber(aliceId, "5550111", ContactsContract.CommonDataKinds.Phone.TYPE_WORK, "local");
        addNumber(aliceId, "555 0112", ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "com.whatsapp");
        ContactShowActivity screen = show("alice Brown");
        assertEquals("alice Brown", screen.nameView.getText().toString());
        // alice has no photo, so the placeholder drawable ic_contact1 is expected.
        assertEquals(R.drawable.ic_contact1, shadowOf(screen.photoView.getDrawable()).getCreatedFromResId());
        List<View> numbers = items(screen.mobileList);
        assertEquals(2, numbers.size());
        assertEquals("Mobile +91 555 0101", text(numbers.get(0), R.id.tv_number_label) + " " + text(numbers.get(0), R.id.quick_reply_text));
        assertEquals("Work 555 0111", text(numbers.get(1), R.id.tv_number_label) + " " + text(numbers.get(1), R.id.quick_reply_text));

        // Relaunching with the same intent must bring alice's note back, while Bob's screen opens
        // with an empty note, so notes are kept per contact.
        screen.notesEdit.setText("Call after six");
        assertEquals("Call after six", launch(screen.getIntent()).notesEdit.getText().toString());
        assertEquals("", show("Bob Carter").notesEdit.getText().toString());
    }

    @Test
    public void editOpensTheEditorAndTheScreenRereadsTheContactOnReturn() throws Exception {
        Intent intent = tapRow(open("contact").get().contactsFragment, "Carl Diaz");
        ActivityController<ContactShowActivity> controller = Robolectric.buildActivity(ContactShowActivity.class, intent).setup();
        // Edit is expected to open the system editor with ACTION_EDIT on the contact's own URI.
        click(controller.get().editButton);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, carlId), edit.getData());
        // The rename and the extra number stand for changes made in the editor. The lifecycle
        // cycle that follows must re-query, so both the new name and a second number appear.
        ContentValues renamed = new ContentValues();
        renamed.put(ContactsContract.Contacts.DISPLAY_NAME, "Carl D. Diaz");
        app.getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, carlId), renamed, null, null);
        addNumber(carlId, "555 0113", ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "local");
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals("Carl D. Diaz", controller.get().nameView.getText().toString());
        assertEquals(2, items(controller.get().mobileList).size());
    }

    @Test
    public void callSheetCallsTheChosenNumber() throws Exception {
        oneSim();
        ContactShowActivity screen = show("Carl Diaz");
        // The mobile action opens a dialog listing number labels. Tapping the first label places a
        // tel: call to Carl's number, which oneSim makes possible.
        click(screen.mobileLayout);
        List<View> labels = items((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact_list));
        assertEquals("Mobile", ((TextView) labels.get(0)).getText().toString());
        click(labels.get(0));
        assertEquals(Arrays.asList(Uri.fromParts("tel", "555 0103", "")), placedCalls());
    }

    @Test
    public void messageVideoEmailAndShareStartTheirIntents() throws Exception {
        ContactShowActivity screen = show("Carl Diaz");
        click(screen.messageLayout);
        // Message starts an sms: intent for the number, email uses a fixed mailto address, and
        // share sends the number as EXTRA_TEXT of ACTION_SEND.
        assertEquals(Uri.parse("sms:555 0103"), shadowOf(app).getNextStartedActivity().getData());
        click(screen.emailLayout);
        assertEquals(Uri.parse("mailto:your_email"), shadowOf(app).getNextStartedActivity().getData());
        click(screen.shareButton);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("555 0103", share.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // the video action reaches its not-installed toast.
        shadowOf(app).checkActivities(true);
        click(screen.videoLayout);
        assertEquals("Whats app not installed on your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteStarsThisContactOnlyAndRemoveUnstarsIt() throws Exception {
        ContactShowActivity screen = show("Carl Diaz");
        assertEquals(View.VISIBLE, screen.favButton.getVisibility());
        // Starring Carl must leave alice unstarred, and unstarring him must leave Bob starred, so
        // each update must touch only this contact's id.
        click(screen.favButton);
        confirm();
        assertEquals(1, starred(carlId));
        assertEquals(0, starred(aliceId));
        assertEquals(View.VISIBLE, screen.unfavButton.getVisibility());
        click(screen.unfavButton);
        confirm();
        assertEquals(0, starred(carlId));
        assertEquals(1, starred(bobId));
        assertEquals(View.VISIBLE, screen.favButton.getVisibility());
    }

    @Test
    public void blockThenUnblockTheNumberAndAnEmptyNumberAsksForOne() throws Exception {
        ContactShowActivity screen = show("Carl Diaz");
        // The button label flips between "Block this Caller" and "UnBlock". Each change needs the
        // dialog confirmed and is checked against the platform's blocked-number provider.
        assertEquals("Block this Caller", screen.blockButton.getText().toString());
        click(screen.blockButton);
        confirm();
        assertTrue(BlockedNumberContract.isBlocked(app, "555 0103"));
        assertEquals("UnBlock", screen.blockButton.getText().toString());
        click(screen.blockButton);
        confirm();
        assertFalse(BlockedNumberContract.isBlocked(app, "555 0103"));

        // A copy of the intent with a blank "fphone" shows the "Enter Number" toast instead of a
        // confirm dialog.
        ContactShowActivity empty = launch(new Intent(screen.getIntent()).putExtra("fphone", ""));
        click(empty.blockButton);
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerBackAndBackKeyLeaveAndEmergencyOpensItsScreen() throws Exception {
        ContactShowActivity screen = show("Carl Diaz");
        // Emergency starts the emergency-info action. The options layout acts as the header's back
        // control and finishes the screen, and so does the back key on a fresh instance.
        click(screen.emergencyLayout);
        assertEquals(EmergencyClickListener.ACTION_EDIT_EMERGENCY_INFO, shadowOf(app).getNextStartedActivity().getAction());
        click(screen.optionsLayout);
        assertTrue(screen.isFinishing());
        ContactShowActivity other = launch(screen.getIntent());
        other.onBackPressed();
        settle();
        assertTrue(other.isFinishing());
    }

    // Favorites tab

    private static RecyclerView favorites(MainActivity main) {
        return main.favoritesFragment.recyclerView;
    }

    @Test
    public void favoritesTabListsTheStarredContactsOrAnEmptyStateWithAdd() throws Exception {
        // Bob is the only starred contact. His title is expected with the space removed,
        // "BobCarter", and his number unchanged.
        MainActivity main = open("fav").get();
        List<View> rows = items(favorites(main));
        assertEquals(1, rows.size());
        assertEquals("BobCarter", text(rows.get(0), R.id.tTitle));
        assertEquals("555 0102", text(rows.get(0), R.id.tNumber));
        assertEquals(View.GONE, main.favoritesFragment.noDataView.getVisibility());

        // Unstarring every contact through an update on the whole Contacts URI, then reopening the
        // tab, must give the empty state with its add button and a hidden list.
        ContentValues none = new ContentValues();
        none.put(ContactsContract.Contacts.STARRED, 0);
        app.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, none, null, null);
        MainActivity empty = open("fav").get();
        assertEquals(View.VISIBLE, empty.favoritesFragment.noDataView.getVisibility());
        assertEquals(View.VISIBLE, empty.favoritesFragment.addButton.getVisibility());
        assertEquals(View.GONE, empty.favoritesFragment.recyclerView.getVisibility());
    }

    @Test
    public void editModeShowsRemoveArrowsAndRemovingUnstarsAndReloads() throws Exception {
        // A SIM is set up so that a stray call would be recorded, which makes the placedCalls
        // check below meaningful.
        oneSim();
        MainActivity main = open("fav").get();
        // In edit mode each row shows a remove arrow and hides its call icon. Tapping the row's
        // delete view must place no call.
        click(main.favoritesFragment.editView);
        View row = items(favorites(main)).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.editArrow).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.call).getVisibility());
        click(row.findViewById(R.id.delete));
        assertTrue(placedCalls().isEmpty());
        // Removing Bob needs the dialog confirmed. It leaves no starred contact, so the tab falls
        // back to its empty view.
        click(row.findViewById(R.id.editArrow));
        confirm();
        assertEquals(0, starred(bobId));
        assertEquals(View.VISIBLE, main.favoritesFragment.noDataView.getVisibility());
        // Leaving edit mode is expected to reset the stored "editclick" flag.
        click(main.favoritesFragment.doneView);
        assertFalse(PrefsHelper.getBoolean("editclick"));
    }

    @Test
    public void aFavouriteRowOpensTheContactAndItsIconCalls() throws Exception {
        oneSim();
        MainActivity main = open("fav").get();
        View row = items(favorites(main)).get(0);
        // Tapping a favourite row opens the contact screen with origin "favs" and Bob's id. For
        // that origin the edit button is hidden.
        click(row.findViewById(R.id.rlayout));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("favs", intent.getStringExtra("edits"));
        assertEquals(String.valueOf(bobId), intent.getStringExtra("femail"));
        assertEquals(View.GONE, launch(intent).editButton.getVisibility());
        // The row's call icon dials Bob's number directly, without the label sheet the contact
        // screen uses.
        click(row.findViewById(R.id.call));
        assertEquals(Arrays.asList(Uri.fromParts("tel", "555 0102", "")), placedCalls());
    }

    @Test
    public void addOpensThePickerWherePickingAContactStarsIt() throws Exception {
        MainActivity main = open("fav").get();
        click(main.favoritesFragment.addButton);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactSelectActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is told through "intents" that it was opened from the favorites tab.
        assertEquals("fav", intent.getStringExtra("intents"));
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_list);
        layout(list, 2000);
        int carl = 0;
        // Searches for Carl by text instead of assuming a row index, and passes that position as
        // the item id too.
        while (!"Carl Diaz".equals(((TextView) list.getChildAt(carl)).getText().toString())) {
            carl++;
        }
        list.performItemClick(list.getChildAt(carl), carl, carl);
        // Picking stars Carl alone, leaves alice unstarred, and finishes the picker.
        assertEquals(1, starred(carlId));
        assertEquals(0, starred(aliceId));
        assertTrue(picker.isFinishing());
    }
}
