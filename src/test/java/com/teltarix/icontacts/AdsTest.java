/*
 * Drives the app under Robolectric against a local config server, starting from the launcher
 * splash. It checks what the fetched config stores and how each ad path ends when no ad arrives:
 * the splash still opens the main screen, loading dialogs close, and native slots keep their
 * placeholder. setUp resets the ad statics that outlive each test. tearDown stops the server and
 * detaches every AppOpenManager from the process lifecycle. splash() is the shared entry point
 * most tests start from.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.open.AppOpenManager;
import com.teltarix.icontacts.open.Myapplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import host.ConfigServer;
import host.Host;

/**
 * Issue 5: the remote config and the ad paths on the ad stand-ins, which never serve an ad.
 * stubs/config.json has ads off; src/test/resources/config-ads-on.json switches them on with the
 * app-open ad over the splash, config-ads-splash-inter.json with the splash interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Started by splash() and stopped in tearDown; it stays null when a test never launches the
     * splash.
     */
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        // The app keeps its ad state in statics, which outlive each test's application.
        Myapplication.isAdsDisabled = false;
        Myapplication.isAdActivityOpen = false;
        Myapplication.isSplashVisible = false;
        Myapplication.openAdFinishListener = null;
        AppOpenManager.currentActivity = null;
        AppOpenManager.isFirstAdShown = false;
        AppOpenManager.isAdShowing = false;
        AppOpenManager.loadingDialog = null;
        AdStateHolder.progressDialog = null;
        AdStateHolder.splashFbFirst = true;
        AdStateHolder.admobFirst = true;
        // Seeds data and grants permissions before any activity is built, so every screen reached
        // later finds them already in place.
        Host.sampleData();
        Host.grantAll();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Each AppOpenManager observes the process lifecycle, which outlives the test.
        List<Object> callbacks = ReflectionHelpers.getField(Host.app(), "mActivityLifecycleCallbacks");
        // The application's lifecycle callbacks, read by reflection, are where each AppOpenManager
        // can be found. Without removing them, an observer left from an earlier test would also
        // react to leaveAndReturn in a later one.
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) callback);
            }
        }
    }

    /** Launches the splash as the launcher does against the config file; returns the screen it opens. */
    private Intent splash(String config) throws Exception {
        server = ConfigServer.start(config);
        Application app = Host.app();
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Polls for up to 100 rounds of 100 ms of main-looper time, about ten seconds in all, with
        // a real 20 ms sleep between rounds so the config fetch over a real socket can complete.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The splash is expected to be finishing whenever it hands off to the next screen.
                assertTrue(splash.get().isFinishing());
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash opened no screen");
    }

    private static SharedPreferences adsData() {
        // Mode 0 is MODE_PRIVATE; this is the file the assertions read the fetched config values
        // from.
        return Host.app().getSharedPreferences("ads_data", 0);
    }

    @Test
    public void adsOff_configIsStoredAndTheSplashOpensMain() throws Exception {
        Intent next = splash("config.json");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", adsData().getString("isAdsOn", null));
        assertEquals("#1A73E8", adsData().getString("addButtonColor", null));
        // These statics are filled from the fetched config, so they check the parsing as well as
        // the stored strings.
        assertEquals(3, SplashActivity.counterReviewDialog);
        assertEquals(100, SplashActivity.appOpenImpression);
        // isSplashOpenOn "0": the app-open ad is not waited for, and the next return is not shown one.
        assertFalse(Myapplication.isAdActivityOpen);
        assertTrue(Myapplication.isAdsDisabled);
    }

    @Test
    public void adsOn_theSplashAppOpenAdFailsAndTheSplashGoesOn() throws Exception {
        Intent next = splash("config-ads-on.json");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", adsData().getString("isAdsOn", null));
        assertEquals("1", adsData().getString("isStartScreenOn", null));
        // One app-open request was made over the splash; its failure closed the dialog and released it.
        assertEquals(4, SplashActivity.appOpenImpression);
        // The preloads after the config ran on their failures: the AdMob native one used a request.
        assertEquals(4, SplashActivity.nativeImpression);
        // Both are cleared on the failure path, so nothing from the splash request is still held
        // after the hand-off.
        assertNull(AppOpenManager.loadingDialog);
        assertNull(Myapplication.openAdFinishListener);
        assertFalse(Myapplication.isAdActivityOpen);
    }

    @Test
    public void adsOn_theSplashInterstitialFailsOnBothNetworksAndTheSplashGoesOn() throws Exception {
        Intent next = splash("config-ads-splash-inter.json");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AdStateHolder.progressDialog);
    }

    /** The process goes to the background and back (ProcessLifecycleOwner spans every test of the JVM). */
    private static void leaveAndReturn() {
        // The cast holds because the process lifecycle is a LifecycleRegistry. Driving it directly
        // sends ON_STOP and then ON_START to every observer, including each registered
        // AppOpenManager.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenOnReturn_skippedOnceAfterAHandOff_thenFetchedAndNothingShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, splash("config-ads-on.json")).setup().get();
        // Records the app-open budget left after the splash, so the two returns below can be
        // checked as changes of zero and then one.
        int budget = SplashActivity.appOpenImpression;

        // The privacy row of settings reads the stored link and hands off to the browser (disableAds).
        main.findViewById(R.id.ll_setting).performClick();
        main.settingsFragment.policyRow.performClick();
        assertEquals("http://127.0.0.1:8089/privacy", shadowOf(Host.app()).getNextStartedActivity().getDataString());

        leaveAndReturn();
        // The first return after the hand-off requests nothing: the budget is unchanged, no dialog
        // opens, and isAdsDisabled is cleared for the next return.
        assertEquals(budget, SplashActivity.appOpenImpression);
        assertNull(AppOpenManager.loadingDialog);
        assertFalse(Myapplication.isAdsDisabled);

        leaveAndReturn();
        // The second return spends one request and keeps the loading dialog up until the looper is
        // idled and the failure is delivered.
        assertEquals(budget - 1, SplashActivity.appOpenImpression);
        assertTrue(AppOpenManager.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's failure closes the dialog; nothing covers the screen.
        assertNull(AppOpenManager.loadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    private static void assertPlaceholder(FrameLayout slot) {
        // A slot counts as untouched when its only child is the shimmer placeholder.
        assertEquals(1, slot.getChildCount());
        assertNotNull(slot.findViewById(R.id.shimmer_view_container));
    }

    @Test
    public void nativeSlots_keepTheirPlaceholderWithNoAdAndTheScreensWork() throws Exception {
        Intent next = splash("config-ads-on.json");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Idles the looper so the queued ad loads fail before the slot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaceholder(main.get().settingsFragment.nativeAdContainer);

        // Back on the main screen: the exit sheet with its slot; cancel closes it.
        main.get().onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaceholder(sheet.findViewById(R.id.native_ad_PE_pkms));
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());

        // Facebook first: its error falls back to an AdMob request, which fails too.
        adsData().edit().putString("isFBNativeFirst", "1").putString("isAdmobNativeFirst", "0").commit();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaceholder(sheet.findViewById(R.id.native_ad_PE_pkms));
        // This sheet is left open; the check is that a failed load does not dismiss it.
        assertTrue(sheet.isShowing());

        Intent contact = new Intent(Host.app(), ContactShowActivity.class).putExtra("edits", "favs")
                .putExtra("fname", "Alice Brown").putExtra("fphone", "+1 555 0101").putExtra("femail", "1").putExtra("ffav", "1");
        ContactShowActivity show = Robolectric.buildActivity(ContactShowActivity.class, contact).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaceholder(show.findViewById(R.id.native_ad_PE_pkms));
        assertFalse(show.isFinishing());

        Intent call = new Intent(Host.app(), PostCallActivity.class).putExtra("name", "Bob Carter").putExtra("number", "555 0102");
        PostCallActivity post = Robolectric.buildActivity(PostCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaceholder(post.findViewById(R.id.native_ad_PE_pkms));
        assertFalse(post.isFinishing());
    }

    @Test
    public void interstitialBeforeAnAction_failsOnBothNetworks_theDialogClosesAndTheActionRuns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, splash("config-ads-on.json")).setup().get();
        // A one-element array lets the lambda record that the action ran, because a lambda can
        // only capture effectively final locals.
        boolean[] ran = {false};

        // Before the looper runs, only the progress dialog is up; the action is held back until
        // both network requests have failed.
        new AdStateHolder().showAd(main, () -> ran[0] = true);
        Dialog progress = AdStateHolder.progressDialog;
        assertTrue(progress.isShowing());
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran[0]);
        assertFalse(progress.isShowing());
        assertNull(AdStateHolder.progressDialog);
        assertFalse(Myapplication.isAdsDisabled);
    }
}
