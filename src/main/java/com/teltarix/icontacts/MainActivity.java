/*
 * Main screen: hosts five pages in a non-swipeable pager and switches between them from a bottom
 * bar. onCreate applies the night mode, counts missed calls newer than a saved timestamp for the
 * badge, starts ClearService when it is not running, and opens the page chosen by the intent or by
 * the saved "data_set" preference. Every tab change tints the chosen icon and label, moves the
 * pager and writes "editclick", "loaddata" and "data_set" through PrefsHelper, so the last tab is
 * restored on the next launch. Back shows a rate dialog or an exit sheet, and onResume sends the
 * user to Splash_Activity when permissions are missing.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.teltarix.icontacts.ActivityMainBinding;

public class MainActivity extends SplashActivity {
    /**
     * Static handle to the missed-call badge, assigned in onCreate, so it stays null until the
     * first onCreate runs.
     */
    public static TextView badgeView;
    public SharedPreferences preferences;
    public FavoritesFragment favoritesFragment;
    public RecentCallsFragment recentFragment;
    public ContactListFragment contactsFragment;
    public KeypadFragment keypadFragment;
    public SettingsFragment settingsFragment;
    public MainPagerAdapter pagerAdapter;
    /**
     * Missed calls dated after the saved "current_time"; recomputed from zero in each onCreate
     * that takes the counting path.
     */
    public int newItemCount = 0;
    /**
     * Set to the newest instance at the start of onCreate and never cleared here.
     */
    public static MainActivity instance;
    public ActivityMainBinding binding;
    /**
     * Static, so it lives as long as the process: the "counts" launch counter is bumped at most
     * once per process, even if the activity is recreated.
     */
    public static boolean countersInitialized = false;
    public static int launchCount = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Assigned before anything else in onCreate.
        instance = this;
        // Theme 1 maps to AppCompatDelegate.MODE_NIGHT_NO and theme 2 to MODE_NIGHT_YES.
        // Any other value leaves the current night mode unchanged.
        int theme = getThemeMode();
        if (theme == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkForAppUpdate(binding.getRoot());
        // The counter stops growing at 4: a stored 3 becomes 4, and a stored 4 or more fails the
        // check and is not written.
        if (!countersInitialized) {
            countersInitialized = true;
            int count = PrefsHelper.getInt(0, "counts");
            if (count <= 3){
                PrefsHelper.putInt(count + 1, "counts");
            }
        }
        startReceiver();
        // This is the same preferences file that resetBadgeCount writes through the application
        // context.
        preferences = getSharedPreferences("preference_saveDate1", MODE_PRIVATE);
        // Must be assigned before the counting branch below, which shows, hides and sets the text
        // of this view.
        badgeView = binding.tvBadgeCount;
        // All five fragments are created even without permissions, but they reach the pager only
        // inside the permission check below.
        favoritesFragment = new FavoritesFragment();
        recentFragment = new RecentCallsFragment();
        contactsFragment = new ContactListFragment();
        keypadFragment = new KeypadFragment();
        settingsFragment = new SettingsFragment();
        // Without the required permissions the pager gets no adapter and no start page, but the
        // tab listeners below are still attached; onResume then redirects to Splash_Activity.
        if (!PrefsHelper.isPermissionMissing(MainActivity.this)){
            String dataSet = PrefsHelper.getString("data_set");
            // When the saved tab is "recent", the badge is cleared through resetBadgeCount instead
            // of being counted.
            if (!dataSet.equals("recent")){
                // count missed calls newer than the last saved visit time
                newItemCount = 0;
                // A default of 0 makes every missed call count when no visit time has been saved
                // yet.
                long recentDate = preferences.getLong("current_time",0);
                Log.d("TAG", "loadData: current date" +recentDate);
                // loadCallLog is called before the loop reads CallLogReader.filteredMissedCalls.
                // Example: saved time 1000 and missed-call dates 900, 1200 and 1500 give
                // newItemCount 2, so the badge shows "2".
                CallLogReader.getInstance(this).loadCallLog();
                for (int i = 0; i < CallLogReader.filteredMissedCalls.size(); i++) {
                    if (CallLogReader.filteredMissedCalls.get(i).date > recentDate) {
                        newItemCount++;
                    }
                }
                if (newItemCount > 0) {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(""+newItemCount);
                }else {
                    binding.tvBadgeCount.setVisibility(View.GONE);
                }
                Log.d("TAG", "loadData: date "+newItemCount);
            }else resetBadgeCount();

            // start ClearService if it is not already running
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isAlive = false;
            // Integer.MAX_VALUE as the limit lists every running service, so the class-name match
            // cannot miss ClearService because of a cap.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ClearService.class.getName().equals(service.service.getClassName())) {
                    isAlive = true;
                    break;
                }
            }
            if (!isAlive) {
                // Only a fresh service start resets "background_app" to 0; an already running
                // service leaves the flag as it is.
                startService(new Intent(getBaseContext(), ClearService.class));
                PrefsHelper.putInt(0, "background_app");
                Log.e("vvvv----","MainActivity-----intView------------background_app ::"+PrefsHelper.getInt("background_app"));
            }
            FrameLayout frameLayout = findViewById(R.id.frame_banner);


            pagerAdapter = new MainPagerAdapter(MainActivity.this,getSupportFragmentManager());
            // The order of these adds fixes the page indices used by every setCurrentItem call: 0
            // favorites, 1 recent, 2 contacts, 3 keypad, 4 settings.
            pagerAdapter.fragments.add(favoritesFragment);
            pagerAdapter.fragments.add(recentFragment);
            pagerAdapter.fragments.add(contactsFragment);
            pagerAdapter.fragments.add(keypadFragment);
            pagerAdapter.fragments.add(settingsFragment);
            binding.fragmentContainer.setAdapter(pagerAdapter);
            binding.fragmentContainer.setNestedScrollingEnabled(false);
            // A limit of 5 with five pages keeps every page alive off screen, so switching tabs
            // does not rebuild fragments.
            binding.fragmentContainer.setOffscreenPageLimit(5);
            // Swiping is off, so pages change only through setCurrentItem from the bottom bar or
            // the start-page choice.
            binding.fragmentContainer.setSwipeEnabled(false);

            Log.e("vvvv-----","onCreate---Main---getData  : "+getIntent().getData());

            // Start page priority: a "postclick" extra opens contacts, otherwise any intent data
            // opens the keypad, otherwise the saved "data_set" decides.
            if (getIntent().getStringExtra("postclick") != null) {
                setBottomIconColors(binding.ivContact, binding.ivFav, binding.ivKeypad, binding.ivRecent, binding.ivSetting);
                setBottomTextColors(binding.tvContact, binding.tvFav, binding.tvKeypad, binding.tvRecent, binding.tvSetting);
                binding.fragmentContainer.setCurrentItem(2);
                PrefsHelper.putBoolean("editclick", false);
                PrefsHelper.putString("loaddata", "all");
                PrefsHelper.putString("data_set", "contact");
            } else if (getIntent().getData() != null) {
                // an intent with data opens the keypad
                setBottomIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
                setBottomTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
                binding.fragmentContainer.setCurrentItem(3);
                PrefsHelper.putBoolean("editclick", false);
                PrefsHelper.putString("loaddata", "all");
                PrefsHelper.putString("data_set", "keypad");
            }
            else{
                // Each saved-tab branch writes back the same "data_set" value it matched and
                // resets "editclick" and "loaddata" exactly as a tab click would.
                if (PrefsHelper.getString("data_set").equals("fav")) {
                    setBottomIconColors(binding.ivFav, binding.ivKeypad, binding.ivRecent, binding.ivContact, binding.ivSetting);
                    setBottomTextColors(binding.tvFav, binding.tvKeypad, binding.tvRecent, binding.tvContact, binding.tvSetting);
                    binding.fragmentContainer.setCurrentItem(0);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "fav");
                } else if (PrefsHelper.getString("data_set").equals("recent")) {
                    setBottomIconColors(binding.ivRecent, binding.ivFav, binding.ivKeypad, binding.ivContact, binding.ivSetting);
                    setBottomTextColors(binding.tvRecent, binding.tvFav, binding.tvKeypad, binding.tvContact, binding.tvSetting);
                    binding.fragmentContainer.setCurrentItem(1);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "recent");
                } else if (PrefsHelper.getString("data_set").equals("contact")) {
                    setBottomIconColors(binding.ivContact, binding.ivFav, binding.ivKeypad, binding.ivRecent, binding.ivSetting);
                    setBottomTextColors(binding.tvContact, binding.tvFav, binding.tvKeypad, binding.tvRecent, binding.tvSetting);
                    binding.fragmentContainer.setCurrentItem(2);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "contact");
                } else if (PrefsHelper.getString("data_set").equals("keypad")) {
                    setBottomIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
                    setBottomTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
                    binding.fragmentContainer.setCurrentItem(3);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "keypad");
                } else if (PrefsHelper.getString("data_set").equals("setting")) {
                    setBottomIconColors(binding.ivSetting, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivKeypad);
                    setBottomTextColors(binding.tvSetting, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvKeypad);
                    binding.fragmentContainer.setCurrentItem(4);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "setting");
                } else {
                    setBottomIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
                    setBottomTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
                    binding.fragmentContainer.setCurrentItem(3);
                    PrefsHelper.putBoolean("editclick", false);
                    PrefsHelper.putString("loaddata", "all");
                    PrefsHelper.putString("data_set", "keypad");
                }

            }
        }
        Log.e("vvvv-----","onCreate------getData  : "+getIntent().getData());
        // Each tab listener repeats one pattern: tint its own icon and label first, select its
        // page index, and store its "data_set" name for the next launch.
        binding.llFav.setOnClickListener(v -> {
            setBottomIconColors(binding.ivFav, binding.ivKeypad, binding.ivRecent, binding.ivContact, binding.ivSetting);
            setBottomTextColors(binding.tvFav, binding.tvKeypad, binding.tvRecent, binding.tvContact, binding.tvSetting);
            binding.fragmentContainer.setCurrentItem(0);
            PrefsHelper.putBoolean("editclick", false);
            PrefsHelper.putString("loaddata", "all");
            PrefsHelper.putString("data_set", "fav");
        });

        binding.llRecent.setOnClickListener(v -> {
            setBottomIconColors(binding.ivRecent, binding.ivFav, binding.ivKeypad, binding.ivContact, binding.ivSetting);
            setBottomTextColors(binding.tvRecent, binding.tvFav, binding.tvKeypad, binding.tvContact, binding.tvSetting);
            binding.fragmentContainer.setCurrentItem(1);
            PrefsHelper.putBoolean("editclick", false);
            PrefsHelper.putString("loaddata", "all");
            PrefsHelper.putString("data_set", "recent");
        });

        binding.llContact.setOnClickListener(v -> {
            setBottomIconColors(binding.ivContact, binding.ivFav, binding.ivKeypad, binding.ivRecent, binding.ivSetting);
            setBottomTextColors(binding.tvContact, binding.tvFav, binding.tvKeypad, binding.tvRecent, binding.tvSetting);
            binding.fragmentContainer.setCurrentItem(2);
            PrefsHelper.putBoolean("editclick", false);
            PrefsHelper.putString("loaddata", "all");
            PrefsHelper.putString("data_set", "contact");
        });

        binding.llKeypad.setOnClickListener(v -> {
            setBottomIconColors(binding.ivKeypad, binding.ivFav, binding.ivRecent, binding.ivContact, binding.ivSetting);
            setBottomTextColors(binding.tvKeypad, binding.tvFav, binding.tvRecent, binding.tvContact, binding.tvSetting);
            binding.fragmentContainer.setCurrentItem(3);
            PrefsHelper.putBoolean("editclick", false);
            PrefsHelper.putString("loaddata", "all");
            PrefsHelper.putString("data_set", "keypad");
        });


        binding.llSetting.setOnClickListener(v -> {
            setBottomIconColors(binding.ivSetting, binding.ivFav, binding.ivRecent, binding.ivContact,  binding.ivKeypad);
            setBottomTextColors(binding.tvSetting, binding.tvFav, binding.tvRecent, binding.tvContact,  binding.tvKeypad);
            binding.fragmentContainer.setCurrentItem(4);
            PrefsHelper.putBoolean("editclick", false);
            PrefsHelper.putString("loaddata", "all");
            PrefsHelper.putString("data_set", "setting");
        });
    }


    /**
     * The first argument gets the selected tint and the other four get the gray one, so callers
     * pass the chosen tab first and the rest in any order. It is static and touches only the views
     * passed in.
     */
    public static void setBottomIconColors(ImageView selectedIcon, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4) {
        selectedIcon.setColorFilter(Color.parseColor("#314E68"));
        icon1.setColorFilter(Color.parseColor("#CACACA"));
        icon2.setColorFilter(Color.parseColor("#CACACA"));
        icon3.setColorFilter(Color.parseColor("#CACACA"));
        icon4.setColorFilter(Color.parseColor("#CACACA"));
    }

    /**
     * Text counterpart of setBottomIconColors, with the same argument rule and the same two
     * colors.
     */
    public static void setBottomTextColors(TextView selectedText, TextView text1, TextView text2, TextView text3, TextView text4) {
        selectedText.setTextColor(Color.parseColor("#314E68"));
        text1.setTextColor(Color.parseColor("#CACACA"));
        text2.setTextColor(Color.parseColor("#CACACA"));
        text3.setTextColor(Color.parseColor("#CACACA"));
        text4.setTextColor(Color.parseColor("#CACACA"));
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before super dispatches the event, so the check applies when an EditText
        // had focus as the touch arrived.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        // hide the keyboard when a touch ends outside the focused EditText
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinate space of the view's
            // left/top/right/bottom. Example: a view at screen x 100 with left 20, touched at raw
            // x 50, gives 50 + 20 - 100 = -30, which is left of 20, so it is outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Only the release of a touch hides the keyboard, and only when it lands outside the
            // view's bounds.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * Writes "current_time" to the file onCreate reads as the cutoff, so only missed calls after
     * this moment count next time. It also zeroes "counter" with a single asynchronous apply, then
     * hides the badge. binding must already be set.
     */
    public final void resetBadgeCount() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("preference_saveDate1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("current_time", currentTimeMillis);
        editor.putInt("counter", 0).apply();
        binding.tvBadgeCount.setVisibility(View.GONE);
    }
    @Override
    public final void onBackPressed() {
        PrefsHelper.putBoolean("editclick", false);
        PrefsHelper.putString("loaddata", "all");
        Log.d("fsfs", "openss :: "+getReviewCounter());
        if (getReviewCounter() != 0) {
            Log.d("fsfs", "openss12 :: "+getReviewCounter());

            openRateDialog( 0,MainActivity.this,MainActivity.this);
            return;
        }else{
            Log.d("fsfs", "openss34 :: "+getReviewCounter());

        }
        // Exit sheet with a native ad slot; cancel only dismisses it.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_layout);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView yes = dialog.findViewById(R.id.yes);
        FrameLayout frameLayout = dialog.findViewById(R.id.native_ad_PE_pkms);
        new NativeAdManager().loadNativeAdIfReady(MainActivity.this,frameLayout,true,1);
        cancel.setOnClickListener(view -> dialog.dismiss());

        // Marks the app as left (background_app = 1), then closes every activity in this task.
        yes.setOnClickListener(new DialogConfirmListener(MainActivity.this, 0, dialog));

        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
            if (PrefsHelper.isPermissionMissing(MainActivity.this)) {
                Intent intent = new Intent(MainActivity.this, Splash_Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
    }
}
