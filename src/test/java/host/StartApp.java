/*
 * Drives the app the way a phone and its user would, and prints what each screen shows. start()
 * runs the config server for the whole test, then either takes the -Dcall branch through
 * showCall() or walks the screen loop. Each step of the loop goes through waitForNextScreen(),
 * which answers role and permission requests itself and returns only a real next activity. tap()
 * and launch() advance the loop, show() reports the screen, and the shots counter numbers the
 * screenshot files in order.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltarix.icontacts.MainActivity;
import com.teltarix.icontacts.PermissionActivity;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): Robolectric hosts the app as a phone would. It starts the config
 * stand-in, fills the provider stand-in from stubs/sample-data.json, launches Splash_Activity as
 * the launcher does and follows each screen the app opens, printing its activity, its visible texts
 * and a screenshot under target/screens/. On the permission screen it taps "Let's Go" as the user
 * does, and it grants what the system grants when the user agrees (the default-dialer role, the
 * runtime permissions), at the moment the app asks. -Dtab=fav|recent|contact|keypad|setting then
 * taps that tab of the main screen's bottom bar and shows the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-mdpi")
public class StartApp {
    /**
     * Caps the loop, so an app that keeps opening screens still ends the run after six.
     */
    private static final int MAX_SCREENS = 6;
    /**
     * Incremented before formatting, so the first file is 01-Splash_Activity.png.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so the server also stops after the early return of the
        // call branch or after an exception.
        ConfigServer server = ConfigServer.start(System.getProperty("config", "config.json"));
        try {
            Host.sampleData();
            Application app = Host.app();
            // The call branch skips the launcher flow entirely.
            if (System.getProperty("call") != null) {
                showCall(app, System.getProperty("call"));
                return;
            }
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, Splash_Activity.class);
            Activity screen = Robolectric.buildActivity(Splash_Activity.class, launcher).setup().get();
            for (int i = 0; screen != null && i < MAX_SCREENS; i++) {
                // Waiting comes before show(), so the screenshot reflects what the screen posted
                // and what the requests granted along the way.
                Intent next = waitForNextScreen(app, screen);
                show(screen);
                // The permission screen is tapped only when it has not moved on by itself.
                if (next == null && screen instanceof PermissionActivity) {
                    next = tap(app, screen, R.id.tv_lets);
                }
                String tab = System.getProperty("tab", "");
                if (next == null && screen instanceof MainActivity && !tab.isEmpty()) {
                    // For example, -Dtab=recent looks up R.id.ll_recent. getIdentifier gives 0 for
                    // a name that does not exist.
                    int id = screen.getResources().getIdentifier("ll_" + tab, "id", screen.getPackageName());
                    if (id == 0) {
                        throw new IllegalArgumentException("-Dtab=" + tab + ": no such tab (fav, recent, contact, keypad, setting)");
                    }
                    next = tap(app, screen, id);
                    // Shows the main screen again after the tap. A screen the tap opened is
                    // launched on the next pass.
                    show(screen);
                }
                // launch() gives null for an intent with no component, and that ends the loop.
                screen = next == null ? null : launch(next);
            }
        } finally {
            server.stop();
        }
    }

    /** The user's tap on a view of the screen; then waits as {@link #waitForNextScreen} does. */
    private static Intent tap(Application app, Activity screen, int id) throws InterruptedException {
        View view = screen.findViewById(id);
        List<String> label = new ArrayList<>();
        collectTexts(view, label);
        // Labels the tap with the texts inside the view, or else with its id name, such as ll_fav.
        System.out.println("  tap: " + (label.isEmpty() ? screen.getResources().getResourceEntryName(id) : String.join(" ", label)));
        view.performClick();
        return waitForNextScreen(app, screen);
    }

    /**
     * Runs the main looper, with time for the network, until the app starts another activity. The
     * system's part on the way: a default-dialer role request is granted and answered RESULT_OK,
     * a runtime-permission request is granted and answered, as the system's dialogs do when the
     * user agrees.
     */
    private static Intent waitForNextScreen(Application app, Activity screen) throws InterruptedException {
        // Up to 100 rounds of 100 ms on the looper clock plus 20 ms of real sleep each, so about
        // 10 s of app time before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // This call removes the intent from the queue, so each started activity is seen only
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && RoleManager.ACTION_REQUEST_ROLE.equals(next.getAction())) {
                System.out.println("  system: the app asks for the role "
                        + next.getStringExtra("android.intent.extra.ROLE_NAME") + "; granted");
                Host.makeDefaultDialer();
                // Delivers onActivityResult to the asking screen. The loop then goes on, so role
                // requests are never returned as the next screen.
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
                continue;
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("  system: the app asks for " + String.join(", ", names) + "; granted");
                shadowOf(app).grantPermissions(names);
                // One PERMISSION_GRANTED for each requested name, in the same order, as the result
                // extras require.
                int[] results = new int[names.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                continue;
            }
            if (next != null) {
                return next;
            }
            // idleFor moves only the looper's clock; the real sleep gives network and worker
            // threads time to finish.
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * -Dcall=incoming:NUMBER or -Dcall=outgoing:NUMBER: Telecom binds CallService (the app is the
     * default dialer) and hands it the call (host/Telecom.java); shows the call screen the service
     * opens and the incoming notification; an outgoing call is then picked up at the other end.
     */
    private void showCall(Application app, String option) throws Exception {
        Host.grantAll();
        // The limit of 2 keeps any later colons in the number. Any prefix other than "incoming" is
        // placed as an outgoing call, and an option without a colon throws at call[1].
        String[] call = option.split(":", 2);
        com.teltarix.icontacts.myservece.service.CallService service = Telecom.bind();
        android.telecom.Call handed = call[0].equals("incoming") ? Telecom.incoming(service, call[1])
                : Telecom.outgoing(service, call[1]);
        settleCall();
        // The activity the service started on the call is the call screen. Clearing the queue
        // afterwards leaves nothing behind from it.
        Activity screen = launch(shadowOf(app).getNextStartedActivity());
        shadowOf(app).clearNextStartedActivities();
        settleCall();
        show(screen);
        // Null when no notification with that id was posted, as with an outgoing call.
        android.app.Notification incoming = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(4242);
        if (incoming != null) {
            // Inflates the notification's RemoteViews into real views, so the name and number
            // fields can be read.
            View view = incoming.contentView.apply(app, new android.widget.FrameLayout(app));
            System.out.println("Notification 4242: " + ((TextView) view.findViewById(R.id.pop_name)).getText()
                    + " " + ((TextView) view.findViewById(R.id.pop_number)).getText());
        }
        // Only an outgoing call starts DIALING. Making it ACTIVE plays the other end picking up,
        // and the screen is shown again.
        if (handed.getState() == android.telecom.Call.STATE_DIALING) {
            Telecom.setState(service, handed, android.telecom.Call.STATE_ACTIVE);
            settleCall();
            show(screen);
        }
    }

    /** Two seconds of the main looper, with time for the threads the call screen starts. */
    private static void settleCall() throws InterruptedException {
        // 20 × 100 ms gives 2 s on the looper clock, with 20 × 20 ms of real sleep for the
        // screen's threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // An intent with no component (an implicit action) cannot be built here. It is printed and
        // ends the flow.
        if (intent.getComponent() == null) {
            System.out.println("The app asks the system for: " + intent);
            return null;
        }
        // Loads the activity class named in the intent; the name must resolve to an Activity on
        // the test classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String shot = screenshot(activity, root); // drawing first settles a page that scrolls in
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Marks a screen that finished itself, such as one that hands off to the next.
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("  texts: " + texts);
        System.out.println("  screenshot: " + shot);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views off the window (the pager's other pages) are not visible either.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are skipped. Buttons and edit fields count too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private String screenshot(Activity activity, View root) throws Exception {
        // Before layout the size is 0, and createBitmap throws on a zero width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "(nothing laid out)";
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates it on first use.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
