/*
 * Drives MainActivity under Robolectric through its main screen: the pager of five tabs and which
 * one opens, a dial intent, the missed-call badge, the permission check that sends users back to
 * the splash, the ClearService flag and the back-press sheets. Each test builds a fresh activity
 * with open(), which runs the full lifecycle and then drains the main looper so posted work has
 * finished before any assertion. State carried between launches lives in PrefsHelper keys and in
 * static fields, which setUp resets so no test depends on run order.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** Issue 4, main screen: the five tabs, the saved tab, tel: data, the badge, the guard, ClearService, back press. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Label text colors the bar gives the chosen tab and every other tab; they are compared with
     * getCurrentTextColor, so they must equal what the activity sets.
     */
    private static final int SELECTED = Color.parseColor("#314E68");
    private static final int DIMMED = Color.parseColor("#CACACA");
    private final Application app = Host.app();

    @Before
    public void setUp() throws Exception {
        // A fresh sample call log and every runtime permission before each launch; without the
        // grant the activity redirects to the splash, as the permission test shows.
        Host.sampleData();
        Host.grantAll();
        // CallLogReader is a static singleton; clearing it makes each test read the log it just
        // set up instead of one cached by an earlier test.
        CallLogReader.instance = null;
        // The static review counter survives between tests; zero keeps the rate dialog from
        // replacing the exit sheet on back press, which only the review test wants.
        SplashActivity.counterReviewDialog = 0;
    }

    private MainActivity open(Intent intent) {
        // setup() runs create, start and resume and makes the view visible; a null intent launches
        // as from the launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Work the activity posts to the main thread runs here, so tabs, badge and started
        // services are in place before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void bottomBarOpensEachTabAndTheNextLaunchReopensTheSavedOne() {
        MainActivity main = open(null);
        ActivityMainBinding b = main.binding;
        // Five pages in bar order: fav 0, recent 1, contact 2, keypad 3, setting 4.
        assertEquals(5, b.fragmentContainer.getAdapter().getCount());
        assertEquals(3, b.fragmentContainer.getCurrentItem()); // nothing saved: the keypad
        assertNotNull(main.getAppUpdateManager()); // the update check ran without a Play service

        View[] bar = {b.llFav, b.llRecent, b.llContact, b.llKeypad, b.llSetting};
        String[] saved = {"fav", "recent", "contact", "keypad", "setting"};
        // Each bar click must both move the pager to its index and store the tab's name under
        // data_set, which the next launch reads.
        for (int tab = 0; tab < 5; tab++) {
            bar[tab].performClick();
            assertEquals(tab, b.fragmentContainer.getCurrentItem());
            assertEquals(saved[tab], PrefsHelper.getString("data_set"));
        }
        // Ends on fav so the relaunch below finds that tab saved.
        b.llFav.performClick();
        assertEquals(SELECTED, b.tvFav.getCurrentTextColor());
        assertEquals(DIMMED, b.tvSetting.getCurrentTextColor());

        // A new activity reads data_set = fav and opens page 0.
        assertEquals(0, open(null).binding.fragmentContainer.getCurrentItem());
        // An unknown saved name falls back to the keypad and is overwritten with keypad.
        PrefsHelper.putString("data_set", "unknown");
        assertEquals(3, open(null).binding.fragmentContainer.getCurrentItem());
        assertEquals("keypad", PrefsHelper.getString("data_set"));
    }

    @Test
    public void telIntentOpensTheKeypadWithTheNumber() {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
        // The manifest must route ACTION_DIAL with a tel: URI to MainActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(dial, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        // fav is saved first to prove the dial intent wins over the saved tab.
        PrefsHelper.putString("data_set", "fav");
        MainActivity main = open(dial);
        assertEquals(3, main.binding.fragmentContainer.getCurrentItem());
        assertEquals("keypad", PrefsHelper.getString("data_set"));
        // The number part of the tel: URI lands in the keypad field.
        assertEquals("5550100", main.keypadFragment.binding.tvMobile.getText().toString());
    }

    @Test
    public void badgeCountsMissedCallsSinceTheLastVisitToRecents() {
        long now = System.currentTimeMillis();
        // current_time marks the last visit to Recents; one hour back means only missed calls
        // newer than that are counted.
        app.getSharedPreferences("preference_saveDate1", 0).edit().putLong("current_time", now - 60 * 60_000L).commit();
        MainActivity main = open(null);
        assertEquals(View.VISIBLE, main.binding.tvBadgeCount.getVisibility());
        assertEquals("1", main.binding.tvBadgeCount.getText().toString()); // missed 30 min ago, not 300

        // With the visit time at now no missed call is newer, so the badge is hidden.
        app.getSharedPreferences("preference_saveDate1", 0).edit().putLong("current_time", now).commit();
        assertEquals(View.GONE, open(null).binding.tvBadgeCount.getVisibility());

        // Recents saved as the open tab: the visit time is reset instead of counted.
        app.getSharedPreferences("preference_saveDate1", 0).edit().putLong("current_time", 0).commit();
        // Opening straight on Recents counts as a visit: even with a zero visit time, which would
        // count every missed call, the badge stays hidden and current_time moves to the launch
        // time.
        PrefsHelper.putString("data_set", "recent");
        assertEquals(View.GONE, open(null).binding.tvBadgeCount.getVisibility());
        assertTrue(app.getSharedPreferences("preference_saveDate1", 0).getLong("current_time", 0) >= now);
    }

    @Test
    public void missingPermissionSendsTheUserBackToTheSplash() {
        // Denying this one call-log permission is enough to fail the check.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_CALL_LOG);
        MainActivity main = open(null);
        // The activity stops before attaching the pager adapter.
        assertNull(main.binding.fragmentContainer.getAdapter());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash_Activity.class.getName(), next.getComponent().getClassName());
        // The splash must be started in a new task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clearServiceIsStartedAndMarksTheAppLeftWhenSwipedAway() {
        // Preset to 1 to show that launching resets background_app to 0.
        PrefsHelper.putInt(1, "background_app");
        open(null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ClearService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, PrefsHelper.getInt("background_app"));
        // onTaskRemoved runs on a created service with a null intent and sets background_app back
        // to 1, as when the task is swiped away.
        Robolectric.buildService(ClearService.class, service).create().get().onTaskRemoved(null);
        assertEquals(1, PrefsHelper.getInt("background_app"));
    }

    @Test
    public void backPressShowsTheExitSheetWhoseYesClosesTheApp() {
        MainActivity main = open(null);
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        // Cancel only dismisses the sheet; the activity keeps running.
        sheet.findViewById(R.id.cancel).performClick();
        assertTrue(!sheet.isShowing() && !main.isFinishing());

        main.onBackPressed();
        // Yes finishes the activity and stores background_app = 1, the same mark ClearService
        // leaves.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
        assertEquals(1, PrefsHelper.getInt("background_app"));
    }

    @Test
    public void backPressWithReviewDueShowsTheRateDialog() {
        MainActivity main = open(null);
        // A counter of 3 makes the back press show the rate dialog instead of the exit sheet.
        SplashActivity.counterReviewDialog = 3;
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.iv_r2).performClick();
        assertTrue(SplashActivity.isRate4); // two stars: feedback by mail
        // A low rating sends mail: the chooser wraps an ACTION_SEND intent.
        rate.findViewById(R.id.tv_yes).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // The same counter brings the rate dialog back on a second back press.
        main.onBackPressed();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.iv_r5).performClick();
        rate.findViewById(R.id.tv_yes).performClick(); // five stars: the store page
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        // The counter is also persisted, as the string 3, under reviewDialogueCounter.
        assertEquals("3", PrefsHelper.getValuesString(app, "reviewDialogueCounter", ""));
    }
}
