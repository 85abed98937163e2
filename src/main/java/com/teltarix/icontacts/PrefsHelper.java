/*
 * Gives shared access to the app's default preference store and to the "ads_data" config file,
 * plus the telephony lookups the call screens use. The key-value getters and setters all go
 * through the static preferences field, which must be assigned before the first call or they
 * throw. The call helpers take the call list from the CallService that Myapplication holds, then
 * filter it by state, conference flag or parent call. The lookup helpers turn a missing permission
 * or a failing provider into null or false instead of passing the exception on.
 */
package com.teltarix.icontacts;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;

import com.teltarix.icontacts.myservece.service.CallService;
import com.teltarix.icontacts.open.Myapplication;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * The app's preference store. Myapplication opens {@link #preferences} ("<package>_preferences");
 * the "ads_data" file holds the remote config. It also holds the permission check that the
 * screens ask before reading contacts or the call log.
 */
public class PrefsHelper {
    /**
     * Assigned from outside this class; every getter and setter here dereferences it without a
     * check.
     */
    public static SharedPreferences preferences;

    /**
     * An absent key reads as the empty string, so callers cannot tell it apart from a stored "".
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The default comes first and the key second, the reverse of the getString order; for example
     * getInt(5, "count") gives 5 until a count is stored.
     */
    public static int getInt(int defaultValue, String key) {
        return preferences.getInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(0, key);
    }

    /**
     * Value first, key second. apply() makes the new value readable from preferences at once,
     * while the disk write may finish later.
     */
    public static void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Reads a value of the remote config file "ads_data". */
    public static String getValuesString(Context context, String key, String defaultValue) {
        // Opens the file on each call rather than caching it; MODE_PRIVATE keeps it to this app.
        return context.getSharedPreferences("ads_data", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setValues(Context context, String key, String value) {
        context.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * True when one of the permissions that PermissionActivity asks for is not granted; callers
     * then skip their contact and call-log reads, or go back to the permission screen.
     */
    public static boolean isPermissionMissing(Context context) {
        // From Android 13 (TIRAMISU) the media and notification permissions take the place of the
        // storage pair. Both arrays hold exactly two entries, so indexes 0 and 1 below are always
        // valid.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : new String[]{permissions[0], permissions[1], Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE}) {
            // Stops at the first permission that is not granted; the order of the list changes
            // only how many checks run, not the result.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    // Call helpers of the call screens (calls part).

    /** The contact name saved for number, or null when none is found or contacts can't be read. */
    public static String getContactName(Context context, String number) {
        // A null or empty number would build a lookup URI with no number, so the method returns
        // here without querying.
        if (number == null || number.isEmpty()) {
            return null;
        }
        // Uri.encode keeps characters such as '#' from being read as URI syntax, and only the
        // display-name column is requested. The try-with-resources closes the cursor on every path
        // and accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // When several contacts share the number, only the first row is used.
                return cursor.getString(0);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A denied READ_CONTACTS or a rejected URI is logged, and the method falls through to
            // the null return.
            e.printStackTrace();
        }
        return null;
    }

    /** The calls the bound CallService holds, or an empty list when it is not bound. */
    public static List<Call> getCalls(Context context) {
        // Assumes the application object is a Myapplication; callService can be null, which the
        // next line covers.
        CallService callService = ((Myapplication) context.getApplicationContext()).callService;
        // Callers always get a non-null list, so the loops below need no null check.
        return callService != null ? callService.getCalls() : new ArrayList<>();
    }

    /** The conference call, or null when there is none. */
    public static Call getCurrentCall(Context context) {
        for (Call call : getCalls(context)) {
            // A call with null details is skipped rather than passed to isConference; the first
            // conference call in list order wins.
            if (call.getDetails() != null && isConference(call.getDetails())) {
                return call;
            }
        }
        return null;
    }

    /** The first call on hold, or null. */
    public static Call getHeldCall(List<Call> calls) {
        for (Call call : calls) {
            // Compares the state only, so a held call that belongs to a conference can also be
            // returned.
            if (call.getState() == Call.STATE_HOLDING) {
                return call;
            }
        }
        return null;
    }

    /** The active or held calls that are not part of a conference. */
    public static List<Call> getActiveCalls(List<Call> calls) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            // A call with a parent is a conference member and is left out, so a conference counts
            // once, through its parent. For example, a held call plus an active two-party
            // conference gives two entries: the held call and the conference parent.
            if (call.getParent() == null && (call.getState() == Call.STATE_ACTIVE || call.getState() == Call.STATE_HOLDING)) {
                result.add(call);
            }
        }
        return result;
    }

    /** The call-capable phone accounts; needs READ_PHONE_STATE. */
    public static List<PhoneAccountHandle> getPhoneAccounts(Context context) {
        // Without READ_PHONE_STATE the platform throws SecurityException, which this method,
        // unlike getSimList, does not catch.
        return ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getCallCapablePhoneAccounts();
    }

    /** The active SIM cards, or null when they can't be read. */
    public static List<SubscriptionInfo> getSimList(Context context) {
        try {
            // Callers get null when the permission is missing and must check for it.
            return ((SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).getActiveSubscriptionInfoList();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True when number is in the system's blocked numbers; false when that list can't be read. */
    public static boolean isBlocked(Context context, String number) {
        try {
            // Any exception reads as not blocked, so the caller goes on as though the number were
            // allowed.
            return BlockedNumberContract.isBlocked(context, number);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Asks message; the button runs listener (with a null view), Cancel closes. */
    public static void showConfirmDialog(Context context, String message, String button, View.OnClickListener listener) {
        // The positive button passes null as the view, so listener must not use its argument. The
        // negative button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> listener.onClick(null))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static boolean isConference(Call.Details details) {
        // Tests a single bit of the call's property flags; other properties set on the same call
        // don't affect the answer.
        return details.hasProperty(Call.Details.PROPERTY_CONFERENCE);
    }

    public static boolean hasNoHandle(Call.Details details) {
        // With no handle there is no address to look up or show.
        return details.getHandle() == null;
    }
}
