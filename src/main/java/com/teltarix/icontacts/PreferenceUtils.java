/*
 * Static reads of an app preference file picked by name and mode, with an equality test behind
 * them. getString and readString open the file through getPreferences and return defaultValue when
 * the key is absent. The many equality methods all delegate to isPrefEqual, so a change there
 * reaches every caller of every alias.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads of a named preference file, mostly "ads_data" (the remote config). The equality test
 * stands under several names in its callers; each name calls {@link #isPrefEqual}.
 */
public final class PreferenceUtils {
    /**
     * No instances; every member is static.
     */
    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context, String file, int mode) {
        return context.getSharedPreferences(file, mode);
    }

    public static SharedPreferences getPrefs(Context context, String file, int mode) {
        return getPreferences(context, file, mode);
    }

    /**
     * defaultValue comes back only when key is absent from the file; a stored value wins, even an
     * empty one.
     */
    public static String getString(Context context, String file, int mode, String key, String defaultValue) {
        return getPreferences(context, file, mode).getString(key, defaultValue);
    }

    public static String readString(Context context, String file, int mode, String key, String defaultValue) {
        return getString(context, file, mode, key, defaultValue);
    }

    /** True when prefs is not null and its value under key (or defaultValue) equals expected. */
    public static boolean isPrefEqual(SharedPreferences prefs, String key, String defaultValue, String expected) {
        // The null check runs first, so a missing prefs object yields false without reading
        // anything; how a null stored or expected value compares is left to Checks.areEqual.
        return prefs != null && Checks.areEqual(prefs.getString(key, defaultValue), expected);
    }

    public static boolean isValueEqual(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    public static boolean hasValue(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    public static boolean prefEquals(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    public static boolean matches(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    public static boolean valueEquals(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    public static boolean matchesValue(SharedPreferences prefs, String key, String defaultValue, String expected) {
        return isPrefEqual(prefs, key, defaultValue, expected);
    }

    /** String concatenation as Kotlin's "+" on a String does it: a null part reads "null". */
    public static String concat(String first, Object second) {
        // For example concat("id=", 7) gives "id=7"; a null first part also reads "null".
        return first + second;
    }
}
