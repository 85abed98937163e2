/*
 * Holds the shared instance and the Context, SharedPreferences and Editor it uses, all as public
 * mutable fields.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.SharedPreferences;

/** The "PreferenceUtils" preference file, opened once per process by Myapplication. */
public class DialerPrefs {
    public static DialerPrefs instance;
    public boolean isInitialized;
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
}
