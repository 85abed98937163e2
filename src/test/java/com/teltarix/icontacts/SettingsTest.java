/*
 * Robolectric tests drive the settings tab of MainActivity and each screen its rows open by
 * clicking real views, then check stored preferences, started intents and shadowed system
 * services. Every test starts from setUp, which takes the host's fake providers, grants all
 * permissions and gives every MediaPlayer source a playable duration. The helpers open the tab,
 * build activities from the intents the app started, and lay out RecyclerViews so that their
 * children exist. The started-activity queue is shared by the whole application, so tests drain it
 * with next() before the click they check. The dark-mode test also clears AppCompat's static list
 * of live delegates, so that only its own screens get recreated.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.setting.CallBlockActivity;
import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.ChangeCallButtonStyleActivity;
import com.teltarix.icontacts.setting.ChangeRingtoneActivity;
import com.teltarix.icontacts.setting.ChangeWallpaperActivity;
import com.teltarix.icontacts.setting.ContactSelectActivity;
import com.teltarix.icontacts.setting.FackCallActivitySetting;
import com.teltarix.icontacts.setting.FullViewPhotoActivity;
import com.teltarix.icontacts.setting.MostConnectedContactActivity;
import com.teltarix.icontacts.setting.NumberTimeActivity;
import com.teltarix.icontacts.setting.QuickRsponseActivity;
import com.teltarix.icontacts.setting.SetLanguageActivity;
import com.teltarix.icontacts.setting.SpeedDialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;

import host.Host;
import host.SystemProviders;

/** Issue 9: the settings tab and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The host's fake contacts and call-log providers, which the speed-dial and most-connected
     * tests fill before a screen opens.
     */
    private SystemProviders providers;

    @Before
    public void setUp() {
        providers = Host.providers();
        Host.grantAll();
        // Every media source reports a 1000 ms duration and no preparation delay, so the ringtone
        // and announcer players can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        // Runs the tasks now due on the main looper; posted work such as dialogs, toasts or
        // finishes only happens once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings tab as the app opens it: MainActivity on its stored "setting" page. */
    private static SettingsFragment openTab() {
        // The stored page is read while MainActivity is created, so it must be written before the
        // activity is built.
        PrefsHelper.putString("data_set", "setting");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // A null view means the fragment never got its layout; every later field access on the tab
        // depends on this.
        assertNotNull(main.settingsFragment.getView());
        return main.settingsFragment;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views and listeners are in place when the caller gets it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Intent started) throws Exception {
        // Loads the class named by the app's own intent, so the test opens whatever screen the app
        // chose; a caller expecting the wrong type fails with ClassCastException at its
        // assignment.
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return open(screen, started);
    }

    private static Intent next() {
        // Takes the next intent the application started, or null when none is queued, and removes
        // it from the queue; tests call it once after openTab to drop whatever opening the tab
        // left there.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out; an exact 1000 x
        // 4000 pixel size gives room for the rows that tests tap by index, e.g. getChildAt(3).
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /**
     * AppCompat recreates every screen it still knows when the night mode changes, also those
     * left by earlier tests of this JVM: forget them, so that only the screens opened next count.
     */
    private static void forgetOpenScreens() throws Exception {
        // The field is private and static, so it is read reflectively with get(null); if AppCompat
        // has no such field, getDeclaredField throws NoSuchFieldException and the test fails
        // before any click.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** A settings row shows a dark (or light) background, and its label reads on it. */
    private static void assertShade(boolean dark, ViewGroup row) {
        // The row must have a plain ColorDrawable background; any other drawable makes this cast
        // throw.
        int background = ((ColorDrawable) row.getBackground()).getColor();
        // A relative luminance below 0.2 counts as dark: pure black gives 0 and white gives 1.
        assertEquals(dark, ColorUtils.calculateLuminance(background) < 0.2);
        // The label is the row's first child; 4.5:1 is the usual minimum contrast ratio for body
        // text.
        assertTrue(ColorUtils.calculateContrast(((TextView) row.getChildAt(0)).getCurrentTextColor(), background) >= 4.5);
    }

    private static void setCanWrite(boolean allowed) {
        // Sets the write-settings app op for this app's uid and package; the ringtone row checks
        // it before opening its screen.
        shadowOf(Host.app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), Host.app().getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    // Job 1: each pair shows the stored state; a tap flips and stores it.
    @Test
    public void togglesShowAndStoreTheirState() {
        // Each toggle's state is stored before the tab opens, so the icons shown prove the tab
        // read them: CallONs true shows its off icon, v23 of 1 the on switch, flashlight on the
        // flash-on icon, and the unset dark value shows dark-off.
        PrefsHelper.putBoolean("CallONs", true);
        // putInt takes the value before the key.
        PrefsHelper.putInt(1, "v23");
        PrefsHelper.putString("flashlight", "on");
        SettingsFragment tab = openTab();
        assertEquals(View.VISIBLE, tab.callOffIcon.getVisibility());
        assertEquals(View.VISIBLE, tab.switchOnIcon.getVisibility());
        assertEquals(View.VISIBLE, tab.flashOnIcon.getVisibility());
        assertEquals(View.VISIBLE, tab.darkOffIcon.getVisibility());

        // Each click both writes the flipped value and swaps which icon of its pair is visible;
        // the second click of each pair checks the way back.
        tab.callOffIcon.performClick();
        assertFalse(PrefsHelper.getBoolean("CallONs"));
        assertEquals(View.VISIBLE, tab.callOnIcon.getVisibility());
        tab.callOnIcon.performClick();
        assertTrue(PrefsHelper.getBoolean("CallONs"));
        tab.switchOnIcon.performClick();
        // v23 flips between 1 and 0 rather than between booleans.
        assertEquals(0, PrefsHelper.getInt("v23"));
        assertEquals(View.VISIBLE, tab.switchOffIcon.getVisibility());
        tab.switchOffIcon.performClick();
        assertEquals(1, PrefsHelper.getInt("v23"));
        // The flash icon follows the stored value.
        tab.flashOnIcon.performClick();
        assertEquals("off", PrefsHelper.getString("flashlight"));
        assertEquals(View.VISIBLE, tab.flashOffIcon.getVisibility());
        assertEquals(View.GONE, tab.flashOnIcon.getVisibility());
        tab.flashOffIcon.performClick();
        assertEquals("on", PrefsHelper.getString("flashlight"));
        assertEquals(View.VISIBLE, tab.flashOnIcon.getVisibility());
    }

    // Job 1: dark mode stores the other mode and restarts the main screen in it.
    @Test
    public void darkModeRestartsTheMainScreenInTheOtherMode() throws Exception {
        // Done before the tab opens, so that the night-mode change recreates only this test's
        // activities.
        forgetOpenScreens();
        SettingsFragment tab = openTab();
        next();
        // Turning dark on finishes the current MainActivity instead of recreating it; the restart
        // arrives as a new start intent.
        tab.darkOffIcon.performClick();
        assertEquals(2, PrefsHelper.getInt("dark"));
        assertTrue(tab.requireActivity().isFinishing());
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The default night mode is checked once the restarted MainActivity has been set up, the
        // point by which the stored mode must be in force.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A fresh tab built in night mode must show dark-on and a dark share row whose text still
        // reads.
        SettingsFragment dark = openTab();
        assertEquals(View.VISIBLE, dark.darkOnIcon.getVisibility());
        assertShade(true, dark.shareRow);
        dark.darkOnIcon.performClick();
        // Turning it off stores 1, so "dark" holds 1 for light and 2 for dark, the same values as
        // MODE_NIGHT_NO and MODE_NIGHT_YES.
        assertEquals(1, PrefsHelper.getInt("dark"));
        // Forgotten again before the second restart, so the screens opened in dark mode are not
        // recreated with it.
        forgetOpenScreens();
        Robolectric.buildActivity(MainActivity.class, next()).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertShade(false, openTab().shareRow);
    }

    // Job 2: share, rate, privacy policy (empty link: nothing).
    @Test
    public void shareRateAndPrivacyPolicy() {
        SettingsFragment tab = openTab();
        // Drops what opening the tab queued, so that the share intent is the next one.
        next();
        tab.shareRow.performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with "id=" followed by the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + Host.app().getPackageName()));

        tab.rateRow.performClick();
        // Idled so that a posted show of the rating dialog has run before it is checked.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tab.policyRow.performClick();
        assertNull(next());
        // The link is stored through setValues with the application context; the row reads it on
        // each click, so the tab needs no reopening.
        PrefsHelper.setValues(Host.app(), "privacyPolicyLink", "https://127.0.0.1/privacy");
        tab.policyRow.performClick();
        Intent policy = next();
        assertEquals(Uri.parse("https://127.0.0.1/privacy"), policy.getData());
    }

    // Job 3: each row opens its screen and the screen's back closes it.
    @Test
    public void eachRowOpensItsScreenAndBackClosesIt() throws Exception {
        SettingsFragment tab = openTab();
        // Drains the queue so that each row's click yields exactly its own intent.
        next();
        // Each entry pairs a row view with the activity class its click must start; both are held
        // as Object and cast back in the loop.
        Object[][] rows = {
                {tab.mostContactRow, MostConnectedContactActivity.class},
                {tab.speedDialRow, SpeedDialActivity.class},
                {tab.wallpaperRow, ChangeWallpaperActivity.class},
                {tab.callButtonRow, ChangeCallButtonStyleActivity.class},
                {tab.callBlockRow, CallBlockActivity.class},
                {tab.quickResponseRow, QuickRsponseActivity.class},
                {tab.callAnnouncerRow, Call_announcerActivity.class},
                {tab.fakeCallRow, FackCallActivitySetting.class}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent started = next();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // Built from the app's own intent, so any extras the row put in reach the screen.
            Activity screen = open(started);
            // Every listed screen must have a tv_back view; a null from findViewById fails the
            // test with NullPointerException.
            screen.findViewById(R.id.tv_back).performClick();
            // Idled so that a back action which posts its finish still counts.
            idle();
            // The screen's simple name is the failure message, naming the one whose back did not
            // finish it.
            assertTrue(((Class<?>) row[1]).getSimpleName(), screen.isFinishing());
        }
        // Ringtone: without the write-settings grant the system's grant screen comes first.
        setCanWrite(false);
        // Without the grant, the click starts the system's write-settings screen instead of
        // ChangeRingtoneActivity.
        tab.ringtoneRow.performClick();
        Intent grant = next();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", grant.getAction());
        setCanWrite(true);
        // With the op allowed, the same row opens the ringtone screen directly.
        tab.ringtoneRow.performClick();
        Activity ringtone = open(next());
        assertTrue(ringtone instanceof ChangeRingtoneActivity);
        ringtone.findViewById(R.id.tv_back).performClick();
        assertTrue(ringtone.isFinishing());
    }

    // Job 4: the announcer's toggles, texts (saved by save only), pickers and preview.
    @Test
    public void callAnnouncerStoresItsSettingsAndSpeaksThePreview() throws Exception {
        // Opened with an explicit intent, not through the tab, so no earlier intent is in the
        // queue.
        Call_announcerActivity screen = open(Call_announcerActivity.class, new Intent(Host.app(), Call_announcerActivity.class));
        // Each toggle stores its own strings rather than booleans: on, numon, and vibrateon or
        // vibrateoff.
        screen.announcerOffView.performClick();
        assertEquals("on", PrefsHelper.getString("call_announcer"));
        screen.binding.numberOffView.performClick();
        assertEquals("numon", PrefsHelper.getString("call_announcernumber"));
        screen.binding.vibrateOffView.performClick();
        assertEquals("vibrateon", PrefsHelper.getString("vibrate"));
        screen.binding.vibrateOnView.performClick();
        assertEquals("vibrateoff", PrefsHelper.getString("vibrate"));

        screen.binding.startTextEdit.setText("Call from ");
        screen.findViewById(R.id.tv_back).performClick();
        // Back leaves startText at its empty default although text was typed.
        assertEquals("", PrefsHelper.getString("startText"));
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("Call from ", PrefsHelper.getString("startText"));

        // The repeat row opens NumberTimeActivity with Type "number"; the delay row below reuses
        // the same picker with Type "delay".
        screen.findViewById(R.id.ll_repeat).performClick();
        Intent repeat = next();
        assertEquals("number", repeat.getStringExtra("Type"));
        NumberTimeActivity picker = open(repeat);
        RecyclerView rows = picker.findViewById(R.id.rv_list);
        layout(rows);
        // The third row, index 2, stores "3" in tnum as a string and finishes the picker; the
        // preview later speaks three times because of it.
        rows.getChildAt(2).performClick();
        assertEquals("3", PrefsHelper.getString("tnum"));
        assertTrue(picker.isFinishing());
        screen.findViewById(R.id.ll_delay).performClick();
        assertEquals("delay", next().getStringExtra("Type"));
        screen.findViewById(R.id.ll_language).performClick();
        SetLanguageActivity language = open(next());
        ListView languages = language.findViewById(R.id.lv_list);
        // Position 1 and id 1 pick the second language; the test only requires that some non-empty
        // language be stored.
        languages.performItemClick(null, 1, 1);
        assertFalse(PrefsHelper.getString("language").isEmpty());

        // Preview: blank text is refused; else the text is spoken "tnum" times.
        screen.findViewById(R.id.tv_test).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        // The spoken text is startText followed by this name: "Call from " plus "Ann" gives "Call
        // from Ann".
        screen.binding.textEdit.setText("Ann");
        screen.findViewById(R.id.tv_test).performClick();
        // One second of looper time lets the repeated speak calls of the preview run; three
        // entries match the tnum of "3" set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The activity's own TextToSpeech, shadowed so that it records what it was asked to speak.
        ShadowTextToSpeech tts = shadowOf(screen.tts);
        assertEquals(3, tts.getSpokenTextList().size());
        assertEquals("Call from Ann", tts.getLastSpokenText());
    }

    // Job 5 with its rule: blocked numbers listed; delete asks, unblocks and reloads; empty view.
    @Test
    public void blockListUnblocksAfterAskingAndShowsTheEmptyView() {
        // Both numbers are in the blocked-number provider before the screen opens, so its first
        // load must find two.
        for (String number : new String[]{"5550001", "5550002"}) {
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
            Host.app().getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        }
        CallBlockActivity screen = open(CallBlockActivity.class, new Intent(Host.app(), CallBlockActivity.class));
        assertEquals(2, screen.blockedList.size());
        // Each pass deletes the first visible row; left is the count that must remain, first 1 and
        // then 0.
        for (int left = 1; left >= 0; left--) {
            // Laid out again on each pass because the reload after a delete rebuilds the rows.
            layout(screen.binding.recyclerView);
            screen.binding.recyclerView.getChildAt(0).findViewById(R.id.btnDelete).performClick();
            // The delete button only asks; nothing is removed until the dialog's tv_deletes is
            // clicked.
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.tv_deletes).performClick();
            assertEquals(left, screen.blockedList.size());
        }
        // The number is gone from the provider, not only from the list.
        assertFalse(BlockedNumberContract.isBlocked(Host.app(), "5550001"));
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
    }

    // Job 6: a picture stores its index and says "Complete"; an own photo stores "uri" and 13.
    @Test
    public void wallpaperStoresThePictureOrTheOwnPhoto() {
        ChangeWallpaperActivity screen = open(ChangeWallpaperActivity.class, new Intent(Host.app(), ChangeWallpaperActivity.class));
        RecyclerView pictures = screen.findViewById(R.id.rv_list);
        layout(pictures);
        // The picture at index 2 stores the index itself, 2, under "wallpaper".
        pictures.getChildAt(2).performClick();
        // Idled so that a posted toast has been shown before its text is read.
        idle();
        assertEquals(2, PrefsHelper.getInt("wallpaper"));
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());

        // The own photo goes through FullViewPhotoActivity with the image as the intent's data;
        // tv_set stores that uri string and sets "wallpaper" to 13 instead of an index.
        FullViewPhotoActivity photo = open(FullViewPhotoActivity.class,
                new Intent(Host.app(), FullViewPhotoActivity.class).setData(Uri.parse("file:///sdcard/own.png")));
        photo.findViewById(R.id.tv_set).performClick();
        assertEquals("file:///sdcard/own.png", PrefsHelper.getString("uri"));
        assertEquals(13, PrefsHelper.getInt("wallpaper"));
    }

    // Job 7: row 0 is the system picker (999) whose pick becomes the ringtone; others play/pause.
    @Test
    public void ringtoneRowsPickOrPreview() {
        setCanWrite(true);
        // Kept as a controller so that the test can pause the screen later.
        ActivityController<ChangeRingtoneActivity> controller =
                Robolectric.buildActivity(ChangeRingtoneActivity.class).setup();
        ChangeRingtoneActivity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        layout(rows);
        // Row 3 plays the bundled sound r13 through the screen's own MediaPlayer; tapping it again
        // stops it and leaves the field null.
        rows.getChildAt(3).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.raw.r13, shadowOf(screen.mediaPlayer).getSourceResId());
        rows.getChildAt(3).performClick();
        assertNull(screen.mediaPlayer);

        rows.getChildAt(0).performClick();
        // Row 0 starts the system picker for a result instead of playing anything.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // The picked uri comes back as the picker's result, and the screen writes it as the
        // default ringtone, which needs the write-settings op set at the start.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));
        // The fake call rings with the bundled sound tapped last.
        rows.getChildAt(3).performClick();
        // The stored row is checked after pause; 3 is the index of the row tapped last.
        controller.pause();
        assertEquals(3, PrefsHelper.getInt("rrd"));
    }

    // Job 8: the call-button style.
    @Test
    public void callButtonStyleStoresSliderOrButtons() {
        ChangeCallButtonStyleActivity screen = open(ChangeCallButtonStyleActivity.class,
                new Intent(Host.app(), ChangeCallButtonStyleActivity.class));
        screen.findViewById(R.id.ll_buttons).performClick();
        // changebutton holds 1 for the buttons style and 0 for the slider; iv_buttons_on shows
        // which style is chosen.
        assertEquals(1, PrefsHelper.getInt("changebutton"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_buttons_on).getVisibility());
        screen.findViewById(R.id.ll_slider).performClick();
        assertEquals(0, PrefsHelper.getInt("changebutton"));
    }

    // Job 9: quick responses add (empty refused), list, delete.
    @Test
    public void quickResponsesAddListAndDelete() {
        QuickRsponseActivity screen = open(QuickRsponseActivity.class, new Intent(Host.app(), QuickRsponseActivity.class));
        // The screen starts with four seeded messages; the count is kept so that later indices are
        // relative to it.
        int seeded = screen.messages.size();
        assertEquals(4, seeded);
        screen.findViewById(R.id.tv_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Add with an empty tv_message changes nothing, and the same dialog is then reused with
        // text.
        add.findViewById(R.id.add).performClick();
        assertEquals(seeded, screen.messages.size());
        ((TextView) add.findViewById(R.id.tv_message)).setText("In a meeting");
        add.findViewById(R.id.add).performClick();
        // The new message is appended at the end, at index seeded.
        assertEquals(seeded + 1, screen.messages.size());
        assertEquals("In a meeting", screen.messages.get(seeded).text);

        RecyclerView rows = screen.findViewById(R.id.rv_list);
        layout(rows);
        // The row at index seeded is the new message; its delete takes effect with no confirm
        // dialog.
        rows.getChildAt(seeded).findViewById(R.id.btnDelete).performClick();
        assertEquals(seeded, screen.messages.size());
        // A fresh ContactDbHelper built with 1 must also report seeded entries, so the delete
        // reached stored data and not only the list.
        assertEquals(seeded, new ContactDbHelper(Host.app(), 1).getAllContacts().size());
    }

    // Job 10 with its rule: nine slots, picked from the contacts, emptied as "".
    @Test
    public void speedDialStoresNineSlotsPickedFromContacts() throws Exception {
        // One contact exists before the screen opens, so the picker lists it first.
        providers.addContact("Ann", "5551234", false);
        SpeedDialActivity screen = open(SpeedDialActivity.class, new Intent(Host.app(), SpeedDialActivity.class));
        ListView slots = screen.findViewById(R.id.lv_list);
        // The list always shows nine slots, filled or not.
        assertEquals(9, slots.getCount());
        // Tapping slot index 1 starts the contact picker for a result.
        slots.performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ContactSelectActivity contacts = open(pick);
        ((ListView) contacts.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        assertTrue(contacts.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        // A ContactDbHelper built with 0 holds the nine slots; slot 1 now has Ann's number and the
        // untouched slot 0 an empty one.
        ArrayList stored = new ContactDbHelper(Host.app(), 0).getAllContacts();
        assertEquals(9, stored.size());
        assertEquals("5551234", ((ContactEntry) stored.get(1)).number);
        assertEquals("", ((ContactEntry) stored.get(0)).number);
        // A long click on slot 1 empties it, stored as an empty number rather than a removed row.
        slots.getOnItemLongClickListener().onItemLongClick(slots, null, 1, 1);
        assertEquals("", ((ContactEntry) new ContactDbHelper(Host.app(), 0).getAllContacts().get(1)).number);
    }

    // Job 11: the contacts with most calls first; the row's call icon calls.
    @Test
    public void mostConnectedListsContactsByCallsAndCalls() {
        providers.addContact("Ann", "5550001", false);
        providers.addContact("Bob", "5550002", false);
        // Ann has one incoming call, Bob three outgoing ones a millisecond apart, and an unsaved
        // number one missed call with no name.
        long now = System.currentTimeMillis();
        providers.addCall("5550001", "Ann", CallLog.Calls.INCOMING_TYPE, now, 10);
        for (int i = 0; i < 3; i++) {
            providers.addCall("5550002", "Bob", CallLog.Calls.OUTGOING_TYPE, now - i, 10);
        }
        providers.addCall("5559999", null, CallLog.Calls.MISSED_TYPE, now, 0);
        MostConnectedContactActivity screen = open(MostConnectedContactActivity.class,
                new Intent(Host.app(), MostConnectedContactActivity.class));
        // Only saved contacts are listed, so the unsaved number is dropped, and Bob's three calls
        // put him ahead of Ann's one.
        assertEquals(2, screen.contacts.size());
        assertEquals("Bob", screen.contacts.get(0).name);
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        layout(rows);
        // One SIM with a default call account, as a phone has.
        shadowOf(Host.app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        TelecomManager telecom = Host.app().getSystemService(TelecomManager.class);
        // The handle names MainActivity only to give the account a component in this app; the
        // call-provider capability makes it usable for calls.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(Host.app(), MainActivity.class), "sim1");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim);
        // The first row is Bob, so his number must be dialled.
        rows.getChildAt(0).findViewById(R.id.call).performClick();
        idle();
        // Dialled through Telecom, or through the call intent where Telecom has no account to use.
        Intent call = next();
        String dialled = call != null ? call.getData().getSchemeSpecificPart()
                : shadowOf(telecom).getAllOutgoingCalls().get(0).address.getSchemeSpecificPart();
        assertEquals("5550002", dialled);
    }
}
