/*
 * Shows a screen after a call ends for the number in the launching intent, with actions to call
 * back, send a text, open a chat, block or unblock, add to contacts and open recent calls.
 * onCreate applies the theme mode, inflates the layout, starts an ad load, binds views and click
 * handlers through findByID and setOnClick, then runs a CallDispatchTask on a single-thread
 * executor with a main-thread Handler. onCallLogLoaded takes a list of entries and either fills
 * the block and add-contact controls from the first one or closes the screen. The number and the
 * latest instance live in static fields that the action methods read, and most actions end in
 * finishActivity.
 */
package com.teltarix.icontacts.myservece.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.SimChooserDialog;
import com.teltarix.icontacts.AlertDialogBuilder;
import com.teltarix.icontacts.AppInstallChecker;
import com.teltarix.icontacts.AppPreference;
import com.teltarix.icontacts.CallHistoryFragment;
import com.teltarix.icontacts.CallLogEntry;
import com.teltarix.icontacts.CallLogReader;
import com.teltarix.icontacts.CallPlacementCallback;
import com.teltarix.icontacts.CallDispatchTask;
import com.teltarix.icontacts.MainActivity;
import com.teltarix.icontacts.MainPagerAdapter;
import com.teltarix.icontacts.NativeAdManager;
import androidx.core.content.ContextCompat;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.RecentCallFragment;
import com.teltarix.icontacts.SimOptionClickListener;
import com.teltarix.icontacts.SplashActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.teltarix.icontacts.ViewClickListener;
import com.teltarix.icontacts.myservece.service.CallService;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
public class PostCallActivity extends SplashActivity {

    /**
     * Set in findByID from the "number" intent extra; being static, it is overwritten by each new
     * instance, and every action method reads it rather than a per-instance copy.
     */
    public static String number;
    /**
     * Set in onCreate to the newest instance; addToContacts starts its intent and shows its toast
     * through this reference instead of this.
     */
    public static Activity activity;
    /**
     * Replaced by a new list, not appended to, on each loadData call; read through getMainList.
     */
    private ArrayList<CallLogEntry> mainList = new ArrayList<>();

    /**
     * Takes the DURATION (seconds) of the first row when the whole call log is sorted by DATE
     * descending, so the newest call of any number; returns 0 when the telephony service is absent
     * or the log is empty, and closes the cursor on both paths.
     */
    private long getLastCallDuration() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Query the call log to get the last call details
            Uri callUri = CallLog.Calls.CONTENT_URI;
            // A null projection fetches every column, though only the duration is read.
            Cursor cursor = getContentResolver().query(callUri, null, null, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
                long durationInSeconds = cursor.getLong(durationIndex);
                cursor.close();
                return durationInSeconds;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0; // Return 0 if unable to retrieve the duration
    }

    @SuppressLint("WrongConstant")
    private void init(CallLogEntry phoneData) {
        String username = phoneData.name;
        hideWhatsappIconIfNotFound();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loutBlock.setVisibility(View.VISIBLE);
            txtBlock.setText(PrefsHelper.isBlocked(this, number) ?
                    getResources().getString(R.string.unblock) : getResources().getString(R.string.block));
        } else {
            loutBlock.setVisibility(View.GONE);
        }

        // An exception from setDisplayName is printed and swallowed so the rest of the screen
        // stays usable.
        try {
            setDisplayName(username);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("Range")
    private void loadData() {
        mainList = new ArrayList<>();
        String[] strFields = {
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.CACHED_NAME
        };

        Cursor c = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, strFields, null, null, CallLog.Calls.DATE + " DESC");
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String id = c.getString(c.getColumnIndex(CallLog.Calls._ID));
            String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
            // This local shadows the static number field, which stays unchanged here.
            String number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
            String type = c.getString(c.getColumnIndex(CallLog.Calls.TYPE));
            long timestamp = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
            long duration = c.getLong(c.getColumnIndex(CallLog.Calls.DURATION));

            CallLogEntry callLogEntry = new CallLogEntry();
            callLogEntry.id = id;
            callLogEntry.name = name;
            callLogEntry.number = number;
            callLogEntry.type = type;
            callLogEntry.date = timestamp;
            callLogEntry.duration = duration;
            mainList.add(callLogEntry);
            c.moveToNext();
        }
        c.close();
    }

    /**
     * Builds an ACTION_VIEW intent limited to that package, appending the number raw after phone=;
     * when no activity can handle it, the exception becomes a toast, and the screen closes either
     * way.
     */
    public void openWhatsApp(View view) {

        String num = number;
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            sendIntent.setPackage("com.whatsapp"); // for WhatsApp
            String url = "https://api.whatsapp.com/send?phone=" + num;
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        finishActivity();
    }

    /**
     * Inserts the number into the system blocked-numbers provider and then deletes the row at the
     * URI the insert returned, before closing the screen; that provider only accepts calls from
     * the default dialer or SMS app and the system, otherwise it throws SecurityException, which
     * nothing here catches.
     */
    public void blockNumber(View view) {
        String numToBlock = number;
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numToBlock);
        Uri uri = getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        getContentResolver().delete(uri, null, null);
        finishActivity();
    }

    /**
     * Adds the number to the system blocked-numbers provider and closes the screen; the same
     * access rule as blockNumber applies.
     */
    public void addBlockedNumber(View view) {
        String numToBlock = number;
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, numToBlock);
        getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        finishActivity();
    }

    /**
     * Picks the unblock or block confirmation from PrefsHelper.isBlocked, each with its own
     * ViewClickListener code; below API 24 nothing happens, matching init hiding the block row
     * there.
     */
    public void toggleBlock(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (PrefsHelper.isBlocked(this, number)) {
                PrefsHelper.showConfirmDialog(this,"Unblock " + number + " ?" , "Unblock",new ViewClickListener(this, 5));
            } else {
                PrefsHelper.showConfirmDialog(this,"Block " + number + " ?","Block",new ViewClickListener(this, 7));
            }
        }
    }

    /**
     * Nothing happens when neither permission is granted or the SIM list is null. As default
     * dialer with one SIM it places the call through the first call-capable account; as default
     * dialer otherwise it prefers the default outgoing account for the tel scheme, falling back to
     * the first account. When not the default dialer it shows a chooser with one row per
     * subscription and leaves placing the call to CallPlacementCallback.
     */
    public void callNumber(View view) {
        final String number = this.number;
        // Each row receives the current value of this index, so row 0 maps to the first
        // subscription, row 1 to the second, and so on.
        int simIndex = 0;
        ViewClickListener oclBtnOk = new ViewClickListener(this, 9);
        boolean isHavePhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean isHaveCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;


        if (isHavePhonePermission || isHaveCallPermission) {

            AppPreference appPreference = new AppPreference(this);
            if (PrefsHelper.getSimList(this) != null) {
                if (PrefsHelper.getSimList(this).size() == 1 && AppInstallChecker.isDefaultDialer(this)) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                    List<PhoneAccountHandle> list = telecomManager.getCallCapablePhoneAccounts();

                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0));

                    telecomManager.placeCall(uri, extras);
                } else {

                    if (AppInstallChecker.isDefaultDialer(this)) {
                        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                        List<PhoneAccountHandle> list = telecomManager.getCallCapablePhoneAccounts();

                        Uri uri = Uri.fromParts("tel", number, "");
                        Bundle extras = new Bundle();


                        PhoneAccountHandle phoneAccountHandle = null;

                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            // Only the scheme of this URI, "tel", is used;
                            // getDefaultOutgoingPhoneAccount takes a scheme string.
                            Uri callUri = Uri.fromParts("tel", "text", null);
                            phoneAccountHandle = ((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(callUri.getScheme());
                        }

                        if (phoneAccountHandle != null) {
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                        } else {
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0));
                        }
                        telecomManager.placeCall(uri, extras);
                    } else {

                        final CallPlacementCallback oclBtnSimSet = new CallPlacementCallback(this, number, appPreference, oclBtnOk);
                        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                        alertDialogBuilder.applyStyle();
                        alertDialogBuilder.cancelable = true;
                        alertDialogBuilder.canceledOnTouchOutside = true;
                        final SimChooserDialog alertDialog = new SimChooserDialog(alertDialogBuilder);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog.show();
                        final LinearLayout lout = (LinearLayout) alertDialog.findView(R.id.layout_option);
                        // Clears the option layout first so that only the SIM rows added below
                        // remain in it.
                        lout.removeAllViews();
                        // One selectable row per SIM card
                        final List<SubscriptionInfo> arrPhoneAccount = PrefsHelper.getSimList(this);
                        for (; simIndex < arrPhoneAccount.size(); simIndex++) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            @SuppressLint({"InflateParams", "LocalSuppress"}) View card = inflater.inflate(R.layout.sim_list, null);
                            lout.addView(card);
                            TextView text_phone_account = card.findViewById(R.id.text_phone_account);
                            text_phone_account.setText(arrPhoneAccount.get(simIndex).getDisplayName());
                            AppCompatImageView image_phone_account = card.findViewById(R.id.image_phone_account);
                            image_phone_account.setImageBitmap(arrPhoneAccount.get(simIndex).createIconBitmap(this));
                            // The row listener gets the callback, its SIM index and the dialog, so
                            // a tap can place the call on that SIM and dismiss the chooser.
                            card.setOnClickListener(new SimOptionClickListener(oclBtnSimSet, simIndex, alertDialog, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the texting app through an "sms:" URI with the raw number; a failure is printed and
     * the screen closes anyway.
     */
    public void sendSms(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishActivity();
    }

    @SuppressLint("WrongConstant")
    public void addToContacts(View view) {
        try {
            Intent i = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            i.putExtra("finishActivityOnSaveCompleted", true);
            String phoneNumber = number.trim();
            // Format for the default locale, falling back to the raw number
            String formatted = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
            i.putExtra(ContactsContract.Intents.Insert.PHONE, formatted != null ? formatted : phoneNumber);
            PostCallActivity.activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // The toast uses the static activity reference, the same one that started the intent.
            Context activity = PostCallActivity.activity;
            Toast.makeText(activity, activity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    /**
     * Adds two pages, call history then recent calls, each title right after its fragment so the
     * two lists stay index-aligned; setupWithViewPager then builds one tab per page.
     */
    public void setViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        MainPagerAdapter viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        CallHistoryFragment callHistoryFragment = new CallHistoryFragment();
        viewPagerAdapter.fragments.add(callHistoryFragment);
        viewPagerAdapter.titles.add("Call History");

        RecentCallFragment recentCallFragment = new RecentCallFragment();
        viewPagerAdapter.fragments.add(recentCallFragment);
        viewPagerAdapter.titles.add("Recent Call");

        viewPager.setAdapter(viewPagerAdapter);

        // Setup with TabLayout
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns the duration in seconds of the newest call-log row whose NUMBER matches phoneNumber
     * as an exact string, so differently formatted forms of one number do not match; returns 0
     * when no row matches, and the finally block closes the cursor even if the query throws.
     */
    public static long getLastCallDuration(Context context, String phoneNumber) {
        long duration = 0;
        String[] projection = {CallLog.Calls.DURATION};
        String selection = CallLog.Calls.NUMBER + "=?";
        String[] selectionArgs = {phoneNumber};
        String sortOrder = CallLog.Calls.DATE + " DESC";

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
                duration = cursor.getLong(durationIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return duration;
    }

    /**
     * Must run after setContentView, because it looks up views in that layout, and before
     * setOnClick, which attaches listeners to the fields bound here; a missing "name" extra hides
     * the name label.
     */
    private void findByID() {
        ll_names = findViewById(R.id.ll_names);
        txtTimeDuration = findViewById(R.id.txtTimeDuration);
        loutWhatsapp = findViewById(R.id.loutWhatsapp);

        ll_names.setOnClickListener(new ActionClickListener(5, this));
        txtContName = findViewById(R.id.txtContName);
        txtContNo = findViewById(R.id.txtContNo);
        loutMessage = findViewById(R.id.loutMessage);
        loutCall = findViewById(R.id.loutCall);
        loutBlock = findViewById(R.id.loutBlock);
        loutContact = findViewById(R.id.loutContact);
        loutAdd = findViewById(R.id.loutAdd);
        circularContactView = findViewById(R.id.circularContactView);
        txtBlock = findViewById(R.id.txtBlock);
        closeBtn = findViewById(R.id.close_btn);
        ll_rv = findViewById(R.id.ll_rv);

        String title = getIntent().getStringExtra("name");
        Log.e("vvvv-----", "name :: " + title);
        number = getIntent().getStringExtra("number");
        Log.e("vvvv-----", "numbers :: " + number);

        txtContNo.setText(number);
        if (title != null) {
            txtContName.setText(title);
        } else {
            txtContName.setVisibility(View.GONE);
        }

        // A status text without a colon, such as one with no elapsed-time value, is shown as
        // "Missed Call"; callStatusText must be non-null here or contains throws.
        if (!ParentCallActivity.callStatusText.contains(":")) {
            txtTimeDuration.setText("Missed Call");
        } else {
            txtTimeDuration.setText(ParentCallActivity.callStatusText);
        }

        setViewPager();
    }

    /**
     * Static entry point so code outside this class can reach the private openRecents.
     */
    public static void handleRecentClick(PostCallActivity activity, View v){
        activity.openRecents(v);
    }

    /**
     * Dims the row to half opacity when neither package is installed; the row stays clickable, and
     * openWhatsApp then shows its toast.
     */
    private void hideWhatsappIconIfNotFound() {
        if (!AppInstallChecker.isAppInstalled(this, "com.whatsapp") && !AppInstallChecker.isAppInstalled(this, "com.whatsapp.w4b")) {
            loutWhatsapp.setAlpha(0.5f);
        }
    }

    /**
     * Returns the list object currently held; a later loadData swaps in a new one that earlier
     * callers will not see.
     */
    public static ArrayList getMainList(PostCallActivity activity){
        return activity.mainList;
    }

    /**
     * Runs loadData on the caller's thread, including its content-provider query, so the caller
     * chooses the thread.
     */
    public static void reloadCallLog(PostCallActivity activity){
        activity.loadData();
    }

    /**
     * Stores "recent" under "data_set" before starting MainActivity; this screen is not finished
     * here.
     */
    private void openRecents(View v) {
        PrefsHelper.putString("data_set", "recent");

        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    private void setDisplayName(String name) {
        if (name != null) {
            loutAdd.setVisibility(View.GONE);
        } else {
            loutAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each clickable view gets its own ViewClickListener code; this needs findByID to have run, or
     * the fields are still null.
     */
    private void setOnClick() {
        closeBtn.setOnClickListener(new ViewClickListener(this, 8));
        loutWhatsapp.setOnClickListener(new ViewClickListener(this, 2));
        loutBlock.setOnClickListener(new ViewClickListener(this, 10));
        loutCall.setOnClickListener(new ViewClickListener(this, 3));
        loutMessage.setOnClickListener(new ViewClickListener(this, 4));
        loutAdd.setOnClickListener(new ViewClickListener(this, 6));
        loutContact.setOnClickListener(new ViewClickListener(this, 0));
        ll_rv.setOnClickListener(new ViewClickListener(this, 1));
    }

    /**
     * A failure in CallService.cleanUpAskPop is printed and finish is still called, so the screen
     * does not stay open because of it.
     */
    public void finishActivity() {
        try {
            CallService.cleanUpAskPop();
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * An empty list closes the screen; otherwise only the first entry is used, which is the newest
     * call when the list is ordered as loadData orders it.
     */
    public void onCallLogLoaded(ArrayList<CallLogEntry> entries) {
        if (entries.size() != 0) {
            init(entries.get(0));
        } else {
            finishActivity();
        }
    }

    /**
     * finishAndRemoveTask also drops the task from the recents list; if it throws, the screen
     * falls back to finishActivity.
     */
    public void closeTask(View v){
        try {
            finishAndRemoveTask();
        }catch (Exception e){
            Log.d("fdssfsd", "finish");
            finishActivity();
        }
    }

    public void closeActivity(View v){
        finishActivity();
    }

    /**
     * Theme mode 1 forces light and 2 forces dark, any other value leaves the night mode as it is;
     * this is set before setContentView so the layout inflates with it. The static activity must
     * be set before the actions run, and findByID before setOnClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        switch (getThemeMode()) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                break;
        }

        setContentView(R.layout.activity_post_call);
        startReceiver();

        activity = PostCallActivity.this;

        FrameLayout adContainer = findViewById(R.id.native_ad_PE_pkms);
        new NativeAdManager().loadNativeAdIfReady(this, adContainer, Boolean.TRUE, 2);

        findByID();
        setOnClick();

        // Called for its side effect; the returned instance is not kept.
        CallLogReader.getInstance(this);
        Executor ex = Executors.newSingleThreadExecutor();
        // A Handler on the main looper lets the background task post its results back to the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());

        ex.execute(new CallDispatchTask(this, 13, handler));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("fdsfsdf", "stop");
    }

    /**
     * All these view fields are bound in findByID and stay null until it runs.
     */
    private LinearLayout loutMessage,loutBlock, loutCall, loutWhatsapp, loutContact, ll_names;
    private RelativeLayout ll_rv;
    private Button loutAdd;
    private ImageView circularContactView, closeBtn;
    private TextView txtContName, txtContNo, txtBlock, txtTimeDuration;
}
