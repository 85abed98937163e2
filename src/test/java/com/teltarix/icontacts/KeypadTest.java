/*
 * Checks the keypad tab of MainActivity, using contacts held by SystemProviders and call state set
 * on Robolectric's Telecom and Subscription shadows. open() stores the tab in "data_set" and
 * builds MainActivity with a MAIN or DIAL intent. It then idles the looper and clears any started
 * activities, so later checks see only what the test's own clicks start. Keys are found by a view
 * tag equal to their character. type() clicks them in order, and number() and name() read the
 * fragment's text views. Placed calls are read from ShadowTelecomManager and formatted by placed()
 * as "number@account id". The speed-dial, ringtone list and AlphabetIndexer rules are covered too.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.setting.ChangeRingtoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import host.SystemProviders;

/** Issue 6: the keypad tab as MainActivity shows it, with contacts in the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    private Application app;
    private SystemProviders providers;

    @Before
    public void setUp() {
        app = Host.app();
        // Each test stores two contacts. The second one has a country code and spaces, which the
        // tel: intent test uses to check matching.
        providers = Host.providers();
        Host.grantAll();
        providers.addContact("Ann Lee", "555 0101", false);
        providers.addContact("Bob Carter", "+1 555 0102", false);
        // contacts is reached through the class, so it outlives each test's activity. Clearing it
        // stops entries from one test being seen by the next.
        KeypadFragment.contacts.clear();
    }

    private MainActivity open(String tab, Uri data) {
        PrefsHelper.putString("data_set", tab);
        // A null Uri means a plain launch with ACTION_MAIN. A Uri means ACTION_DIAL carrying that
        // tel: number.
        Intent intent = new Intent(data == null ? Intent.ACTION_MAIN : Intent.ACTION_DIAL, data);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the queue means a later getNextStartedActivity returns only what the test's own
        // actions started, or null.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private KeypadFragment keypad() {
        return open("keypad", null).keypadFragment;
    }

    private static void type(KeypadFragment keypad, String keys) {
        // Every character must have a view tagged with it. A missing tag would give null and make
        // performClick throw.
        for (char key : keys.toCharArray()) {
            keypad.binding.root.findViewWithTag(String.valueOf(key)).performClick();
        }
    }

    private static String number(KeypadFragment keypad) {
        return keypad.binding.tvMobile.getText().toString();
    }

    private static String name(KeypadFragment keypad) {
        return keypad.binding.tvName.getText().toString();
    }

    private static View key(KeypadFragment keypad, int digit) {
        return keypad.binding.root.findViewWithTag(String.valueOf(digit));
    }

    /** A SIM's call account, enabled as Telecom enables SIM accounts (a hidden builder call). */
    private PhoneAccountHandle sim(String id) {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // MainActivity is used only as the component of the account handle. The id is both the
        // label and the handle id, which is what placed() prints after the "@".
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, MainActivity.class), id);
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
                .setIsEnabled(true).build());
        return handle;
    }

    private void activeSims(int count) {
        SubscriptionInfo[] infos = new SubscriptionInfo[count];
        for (int i = 0; i < count; i++) {
            // Subscription ids start at 1 and are named "SIM 1", "SIM 2" and so on. The chooser
            // test measures these names.
            infos[i] = SubscriptionInfoBuilder.newBuilder().setId(i + 1).setDisplayName("SIM " + (i + 1)).buildSubscriptionInfo();
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(infos);
    }

    /** One SIM with a default call account, as a phone has. */
    private void oneSim() {
        activeSims(1);
        // A default outgoing account for the tel scheme means a call can go out without the SIM
        // chooser.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim("sim1"));
    }

    private List<String> placed() {
        List<String> calls = new ArrayList<>();
        for (ShadowTelecomManager.OutgoingCallRecord call : shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls()) {
            // Each record becomes the address's scheme-specific part, then "@", then the account
            // id from the extras. For example, tel:5550101 on sim1 becomes "5550101@sim1". The
            // cast would fail on a call with no account extra.
            calls.add(call.address.getSchemeSpecificPart() + "@"
                    + ((PhoneAccountHandle) call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE)).getId());
        }
        return calls;
    }

    // Job 1: the bottom bar and the stored tab open the keypad.
    @Test
    public void bottomBarAndStoredTabOpenTheKeypad() {
        MainActivity main = open("fav", null);
        // Clicking the bottom-bar entry must move the pager to index 3 and also save "keypad" as
        // the stored tab.
        main.findViewById(R.id.ll_keypad).performClick();
        assertEquals(3, main.binding.fragmentContainer.getCurrentItem());
        assertEquals("keypad", PrefsHelper.getString("data_set"));
        // A fresh MainActivity whose stored tab is "keypad" must open directly on index 3.
        assertEquals(3, open("keypad", null).binding.fragmentContainer.getCurrentItem());
    }

    // Job 1: a tel: intent opens the keypad with the number, decoded, and its contact's name.
    @Test
    public void telIntentPrefillsTheNumberAndItsName() {
        // Uri.fromParts encodes the "+", so the keypad must decode it. The name must still match
        // the stored "+1 555 0102", so spaces in stored numbers are ignored.
        MainActivity main = open("fav", Uri.fromParts("tel", "+15550102", null));
        assertEquals(3, main.binding.fragmentContainer.getCurrentItem());
        assertEquals("+15550102", number(main.keypadFragment));
        assertEquals("Bob Carter", name(main.keypadFragment));
    }

    // Job 2: keys append their sign, 0 its own listener, a long press on 0 "+".
    @Test
    public void keysTypeTheNumber() {
        KeypadFragment keypad = keypad();
        type(keypad, "123456789*#0");
        // A long press on 0 appends "+" after the digits already typed, including the 0 that was
        // typed through its tag.
        keypad.binding.btn0.performLongClick();
        assertEquals("123456789*#0+", number(keypad));
    }

    // Job 3: a tap deletes the last sign, a long press clears the number.
    @Test
    public void deleteTapDropsOneSignAndLongPressClears() {
        KeypadFragment keypad = keypad();
        type(keypad, "555");
        keypad.binding.layCancel.performClick();
        assertEquals("55", number(keypad));
        keypad.binding.layCancel.performLongClick();
        assertEquals("", number(keypad));
        // Deleting from an empty number must leave it empty rather than fail.
        keypad.binding.layCancel.performClick();
        assertEquals("", number(keypad));
    }

    // Job 4 with its rule: the name follows the typed number; stored spaces don't count.
    @Test
    public void nameFollowsTheTypedNumber() {
        KeypadFragment keypad = keypad();
        // The trace shows that only a whole-number match counts. An empty number shows "+ Add to
        // Contacts". "555010" matches nothing, "5550101" matches Ann's "555 0101" once spaces are
        // ignored, and "55501011" matches nothing again.
        assertEquals("+ Add to Contacts", name(keypad));
        type(keypad, "555010");
        assertEquals("Add Number", name(keypad));
        type(keypad, "1");
        assertEquals("Ann Lee", name(keypad));
        type(keypad, "1");
        assertEquals("Add Number", name(keypad));
        keypad.binding.layCancel.performLongClick();
        assertEquals("+ Add to Contacts", name(keypad));
    }

    // Job 4: a contact renamed, then deleted, while its number is typed; the name follows.
    @Test
    public void nameFollowsTheContactsAsTheyAreNow() {
        KeypadFragment keypad = keypad();
        type(keypad, "5550101");
        assertEquals("Ann Lee", name(keypad));
        ContentValues renamed = new ContentValues();
        renamed.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann Smith");
        // The rename goes straight into the provider, so the keypad can only show "Ann Smith" if
        // it queries again when the number changes.
        app.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, renamed, "display_name = ?", new String[]{"Ann Lee"});
        // Deleting and retyping the last digit changes the number and forces a new lookup against
        // the current contacts.
        keypad.binding.layCancel.performClick();
        type(keypad, "1");
        assertEquals("Ann Smith", name(keypad));
        app.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI, "display_name = ?", new String[]{"Ann Smith"});
        keypad.binding.layCancel.performClick();
        type(keypad, "1");
        assertEquals("Add Number", name(keypad));
    }

    // Job 5: a number no contact has is offered to the contacts app; a known one is not.
    @Test
    public void addToContactsOnlyForAnUnknownNumber() {
        KeypadFragment keypad = keypad();
        type(keypad, "5550199");
        // For an unknown number, tapping the name must start ACTION_INSERT with the contact
        // directory type and the number in the "phone" extra.
        keypad.binding.tvName.performClick();
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("vnd.android.cursor.dir/contact", insert.getType());
        assertEquals("5550199", insert.getStringExtra("phone"));

        keypad.binding.layCancel.performLongClick();
        type(keypad, "5550101");
        keypad.binding.tvName.performClick();
        // For a known number the same tap must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Job 6: the call button calls the typed number through Telecom on the SIM; nothing when empty.
    @Test
    public void callButtonCallsTheTypedNumber() {
        oneSim();
        KeypadFragment keypad = keypad();
        // With nothing typed, the call button must place no call.
        keypad.binding.callBtn.performClick();
        assertEquals(Arrays.asList(), placed());
        type(keypad, "5550101#");
        keypad.binding.callBtn.performClick();
        // The "#" stays part of the number handed to Telecom, and the call goes out on the default
        // account.
        assertEquals(Arrays.asList("5550101#@sim1"), placed());
    }

    // Job 6: without CALL_PHONE the call asks for it (request 100) and places nothing.
    @Test
    public void callWithoutCallPermissionAsksForIt() {
        oneSim();
        KeypadFragment keypad = keypad();
        // The grant is removed after the activity is built, so only the call click finds it
        // missing.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        type(keypad, "5550101");
        keypad.binding.callBtn.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(keypad.getActivity()).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        assertEquals(Arrays.asList(), placed());
    }

    // Job 6: with two SIMs and no default the chooser asks, and the tapped row's SIM calls.
    @Test
    public void severalSimsAskWhichOneCalls() {
        // Two subscriptions and two enabled accounts with no default leave the app no choice but
        // to ask.
        activeSims(2);
        sim("sim1");
        sim("sim2");
        KeypadFragment keypad = keypad();
        type(keypad, "5550101");
        keypad.binding.callBtn.performClick();
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        assertEquals(2, rows.getChildCount());
        // Idling lets the dialog's posted layout pass run, so the widths and heights read below
        // are real.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            // Each SIM's name is laid out whole, and its row can be reached.
            TextView name = rows.getChildAt(i).findViewById(R.id.text_phone_account);
            // The label's width must be at least the measured width of its full text, so the name
            // is not cut off.
            assertTrue(name.getWidth() >= name.getPaint().measureText("SIM " + (i + 1)));
            assertTrue(rows.getChildAt(i).getHeight() >= name.getHeight());
        }
        // The second row belongs to sim2. Choosing it must place the call there and dismiss the
        // dialog.
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList("5550101@sim2"), placed());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Job 7: a long press on a key calls the number of its slot; an empty slot asks for one.
    @Test
    public void speedDialCallsTheSlotOrAsksForANumber() {
        oneSim();
        // Only slot 2 holds a number, so key 2 calls it and key 3 finds an empty slot.
        new ContactDbHelper(app, 0).updateSpeedDial(2, "Ann Lee", "5550101");
        KeypadFragment keypad = keypad();
        key(keypad, 2).performLongClick();
        assertEquals(Arrays.asList("5550101@sim1"), placed());
        key(keypad, 3).performLongClick();
        assertEquals("Please enter speed dial number", ShadowToast.getTextOfLatestToast());
        // The empty slot only shows a toast, so the count of placed calls stays at one.
        assertEquals(1, placed().size());
    }

    // Rule of job 7: key n reads slot n, for each of the nine keys.
    @Test
    public void everyKeyDialsItsOwnSlot() {
        oneSim();
        ContactDbHelper store = new ContactDbHelper(app, 0);
        List<String> expected = new ArrayList<>();
        for (int slot = 1; slot <= 9; slot++) {
            // Slot n gets the number 55500n. Pressing keys 1 to 9 in order must produce the same
            // ordered list, which catches any slot being shifted by one.
            store.updateSpeedDial(slot, "", "55500" + slot);
            expected.add("55500" + slot + "@sim1");
        }
        KeypadFragment keypad = keypad();
        for (int digit = 1; digit <= 9; digit++) {
            key(keypad, digit).performLongClick();
        }
        assertEquals(expected, placed());
    }

    // Job 8, its branches: row 0 without the write grant opens the grant screen; another row
    // stops and releases the playing sound and plays its own.
    @Test
    public void ringtoneRowsAskForWriteAccessAndSwitchSounds() {
        // Each sound gets a 1000 ms length so the shadow MediaPlayer can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Setting the WRITE_SETTINGS app op to MODE_ERRORED sends a tap on row 0 down the branch
        // that has no write grant.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ChangeRingtoneActivity screen = Robolectric.buildActivity(ChangeRingtoneActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Exactly one activity must be started: the grant screen and nothing after it.
        assertNull(shadowOf(screen).getNextStartedActivity());

        rows.getChildAt(3).performClick();
        MediaPlayer first = screen.mediaPlayer;
        rows.getChildAt(4).performClick();
        // END is the state a MediaPlayer reaches after release(), so the first player has to be
        // released, not just stopped. The new player must be playing r14.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.raw.r14, shadowOf(screen.mediaPlayer).getSourceResId());
    }

    // Job 9, its rule: sections are the initials of the sorted list plus "#"; an empty section
    // starts where the one before it does, and each row belongs to its own initial.
    @Test
    public void sectionsMapToPositionsAndBack() {
        List<DeviceContact> list = new ArrayList<>();
        // Mixed case and a name starting with a digit check how the list is sorted and grouped
        // under its initials.
        for (String name : new String[]{"Bob", "3 Brothers", "alice", "Zoe", "Carl", "Ann"}) {
            list.add(new DeviceContact("1", name, "1", null, "0"));
        }
        // The expected positions follow the order alice/Ann, Bob, Carl, Zoe, then "3 Brothers".
        // That means the ordering ignores case and puts names starting with a digit last, under
        // "#".
        AlphabetIndexer index = new ContactListAdapter(app, list).sectionIndex;
        assertEquals("Z", index.getSections()[25]);
        assertEquals("#", index.getSections()[26]);
        int[] positions = new int[27];
        for (int section = 0; section < 27; section++) {
            positions[section] = index.getPositionForSection(section);
        }
        // In this trace A starts at 0, B at 2 and C at 3. The empty sections D to Y also give 3,
        // C's start, then Z gives 4 and "#" gives 5.
        assertEquals("[0, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 5]",
                Arrays.toString(positions));
        int[] sections = new int[list.size()];
        for (int position = 0; position < list.size(); position++) {
            sections[position] = index.getSectionForPosition(position);
        }
        // Mapping back, both A names give section 0, Bob 1, Carl 2, Zoe 25 and "3 Brothers" 26.
        assertEquals("[0, 0, 1, 2, 25, 26]", Arrays.toString(sections));
    }
}
