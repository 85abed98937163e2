/*
 * Robolectric tests cover the way from process start to the main screen: the application's setup,
 * the splash's config request to a local ConfigServer, the offline retry dialog, the connectivity
 * bar on the permission gate, and the gate's role and permission flow. A test that starts a server
 * keeps it in the field, so the @After method stops it even when an assertion fails. nextScreen
 * waits for the splash's off-thread request by alternating looper time with short real sleeps.
 * answerPermissions plays the system's reply to a permission request, granting only what it marks
 * as allowed before feeding the result back.
 */
package com.teltarix.icontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import host.ConfigServer;
import host.Host;

/** Issue 4, start: process start, the splash with its config, the connectivity bar, the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = Host.app();
    private ConfigServer server;

    @After
    public void stopServer() {
        // Null when the test never started a server.
        if (server != null) {
            server.stop();
        }
    }

    /** Idles the main looper, giving the config request time on its own thread, until an activity starts. */
    private Intent nextScreen() throws InterruptedException {
        // Up to 60 rounds of 100 ms looper time plus a 20 ms real sleep, 6 s of looper time and at
        // least 1.2 s of wall time, before giving up with null.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives the request's own thread time to progress; idling the looper
            // alone would not wait for it.
            Thread.sleep(20);
        }
        return null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Offline is modelled as no active network at all; online is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void processStartSetsUpPreferencesImageChannelAndConfigAddress() {
        PrefsHelper.putString("probe", "1");
        // A key written through PrefsHelper lands in the default preferences file, named after the
        // package plus "_preferences".
        assertEquals("1", app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getString("probe", ""));
        File image = new File(app.getFilesDir(), "default.jpg");
        // The start-up image must be a non-empty file, and its absolute path is stored under
        // in_call_thumb in the iCallU preferences.
        assertTrue(image.length() > 0);
        assertEquals(image.getAbsolutePath(), app.getSharedPreferences("iCallU", 0).getString("in_call_thumb", null));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("iContacts"));
        // The config base address is already stored under realseMode at process start, before any
        // screen opens.
        assertEquals("http://127.0.0.1:8089/", PrefsHelper.getValuesString(app, "realseMode", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void launcherFetchesConfigThenOpensMainWhenAllIsGranted() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
        // Started before the splash is built, so that the splash's request reaches it.
        server = ConfigServer.start("config.json");
        Host.grantAll();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.requests);
        // isAdsOn comes from the served config file as the string "0".
        assertEquals("0", PrefsHelper.getValuesString(app, "isAdsOn", ""));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedConfigRequestStillOpensTheGate() throws Exception {
        // No config server: the request fails; no role and no permissions: the gate is next.
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent next = nextScreen();
        assertNotNull("the splash stays up", next);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // Nothing from the config is stored when the request fails, so isAdsOn keeps the empty
        // default.
        assertEquals("", PrefsHelper.getValuesString(app, "isAdsOn", ""));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashRetriesOnlyOnceOnline() throws Exception {
        setOnline(false);
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // Offline at setup, the splash shows a retry dialog instead of requesting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.bt_off);
        retry.performClick();
        // A retry while still offline keeps the dialog and starts no screen.
        assertTrue(dialog.isShowing());
        assertNull(nextScreen());

        // The server starts before going online, so the retry's request is counted.
        server = ConfigServer.start("config.json");
        setOnline(true);
        retry.performClick();
        assertFalse(dialog.isShowing());
        Intent next = nextScreen();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.requests);
    }

    @Test
    public void connectivityBarTurnsRedOfflineThenGreenAndHides() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView bar = gate.findViewById(R.id.tv_internet_status);
        // The bar stays hidden until a connectivity change arrives.
        assertEquals(View.GONE, bar.getVisibility());
        setOnline(false);
        // The gate reacts to the connectivity broadcast; the looper is idled so that its receiver
        // runs.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(gate.getString(R.string.no_internet_connection), bar.getText().toString());
        assertEquals(gate.getColor(R.color.india_red), ((ColorDrawable) bar.getBackground()).getColor());

        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Back online, the bar stays green for a while and then hides: it still shows at 1900 ms,
        // and 200 ms more, 2100 ms in all, hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(gate.getString(R.string.back_online), bar.getText().toString());
        assertEquals(gate.getColor(R.color.kellygreen), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The system's answer to the app's runtime-permission request, one result a permission. */
    private static void answerPermissions(Activity activity, int... results) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The gate asks for five permissions at once; results must hold one value per name, in the
        // same order.
        assertEquals(5, names.length);
        for (int i = 0; i < names.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                // Only permissions marked granted are granted in the shadow app, so later
                // permission checks agree with the reply.
                shadowOf((Application) activity.getApplicationContext()).grantPermissions(names[i]);
            }
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gateAsksForTheDialerRoleThenThePermissionsThenOpensMain() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The first tap asks for the dialer role with request code 320, before any permission.
        gate.findViewById(R.id.tv_lets).performClick();
        IntentForResult role = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(320, role.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, role.intent.getAction());
        // Cleared so that the permission request started after the role result is the next intent.
        shadowOf(app).clearNextStartedActivities();

        // The app is made default dialer before the role result comes back, so the gate sees the
        // role held and moves on to the permissions.
        Host.makeDefaultDialer();
        shadowOf(gate).receiveResult(role.intent, Activity.RESULT_OK, null);
        int g = PackageManager.PERMISSION_GRANTED;
        answerPermissions(gate, g, g, g, g, g);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseYesOpensAppSettings() {
        // Already the default dialer, so the tap goes straight to the permission request.
        Host.makeDefaultDialer();
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        View letsGo = gate.findViewById(R.id.tv_lets);
        letsGo.performClick();
        int g = PackageManager.PERMISSION_GRANTED;
        // The third of the five permissions is denied.
        answerPermissions(gate, g, g, PackageManager.PERMISSION_DENIED, g, g);
        assertTrue(PrefsHelper.getBoolean("isNotAllow"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog shows, the gate starts nothing else.
        assertNull(shadowOf(gate).getNextStartedActivity());

        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        IntentForResult settings = shadowOf(gate).getNextStartedActivityForResult();
        // tv_yes opens this app's details page in the system settings for a result, request code
        // 1011.
        assertEquals(1011, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.intent.getDataString());
        shadowOf(app).clearNextStartedActivities();

        // Still denied: the next tap shows the dialog again instead of asking the system.
        letsGo.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(gate).getNextStartedActivity());

        // Granted in the settings: coming back opens the main screen.
        Host.grantAll();
        // The gate goes on despite RESULT_CANCELED, so it looks at the permissions themselves, not
        // at the result code.
        shadowOf(gate).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }
}
