/*
 * Sets up the phone's side of a Robolectric run. providers() registers a new SystemProviders under
 * its authorities, and sampleData() fills one from the sample-data.json classpath resource through
 * the provider's own add methods. grantAll() grants the fixed permission list and the
 * default-dialer role. settle() waits for app worker threads to go quiet, then drains the main
 * looper. None of these keep fields of their own; all state lives in Robolectric's application and
 * its shadows.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.telecom.TelecomManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The host's part under Robolectric: the system providers, the granted permissions and roles. */
public final class Host {
    /**
     * Granted all at once by grantAll(). StartApp instead grants only the names the app asks for,
     * at the moment it asks.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES};

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the provider stand-in for the contacts, call-log and blocked-number authorities. */
    public static SystemProviders providers() {
        ProviderInfo info = new ProviderInfo();
        info.authority = SystemProviders.AUTHORITIES;
        // create(info) installs the provider under the authority string set on info, so the app's
        // resolver queries reach this instance. Each call builds and registers a new one.
        return Robolectric.buildContentProvider(SystemProviders.class).create(info).get();
    }

    /** Fills the providers from stubs/sample-data.json through their own insert. */
    public static SystemProviders sampleData() throws Exception {
        SystemProviders providers = providers();
        JSONObject data;
        // The resource is looked up at the classpath root. If it is absent, the stream is null and
        // readAllBytes throws a NullPointerException.
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("sample-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray contacts = data.getJSONArray("contacts");
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.getJSONObject(i);
            providers.addContact(c.getString("name"), c.getString("number"), c.getBoolean("starred"));
        }
        JSONArray calls = data.getJSONArray("calls");
        // Read once, so every call's time is measured from the same instant: minutesAgo 5 gives
        // now - 300000 ms.
        long now = System.currentTimeMillis();
        for (int i = 0; i < calls.length(); i++) {
            JSONObject c = calls.getJSONObject(i);
            // Calls take the number before the name, the reverse of addContact.
            providers.addCall(c.getString("number"), c.getString("name"), c.getInt("type"),
                    now - c.getLong("minutesAgo") * 60_000L, c.getLong("duration"));
        }
        return providers;
    }

    /** Plays the system's part where the app asks: its runtime permissions and the default-dialer role. */
    public static void grantAll() {
        Application app = app();
        shadowOf(app).grantPermissions(PERMISSIONS);
        makeDefaultDialer();
    }

    /**
     * Runs the main looper until the worker threads the app starts (new Thread, executors, AsyncTask)
     * have finished and what they posted has run, a few rounds deep.
     */
    public static void settle() throws InterruptedException {
        for (int round = 0; round < 4; round++) {
            // Each round waits at most 500 × 10 ms = 5 s of real time for workers, then idles the
            // looper. Four rounds cover work whose posted results start further workers.
            for (int i = 0; i < 500 && workerBusy(); i++) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean workerBusy() {
        // && binds tighter than ||, so a plain Thread-N counts while it is alive in any state.
        // Pool and AsyncTask threads count only while RUNNABLE, because idle ones stay alive,
        // waiting for work.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.isAlive() && (name.matches("Thread-\\d+")
                    || name.matches("pool-\\d+-thread-\\d+|AsyncTask #\\d+") && thread.getState() == Thread.State.RUNNABLE)) {
                return true;
            }
        }
        return false;
    }

    public static void makeDefaultDialer() {
        Application app = app();
        // Sets both the held role and Telecom's default dialer package, so either check in the app
        // sees this package as the dialer.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
    }
}
