/*
 * Opens the private "iCallU" file and one editor in the constructor; writes made through the
 * editor reach the file only after the caller calls apply or commit.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference file "iCallU" (call-screen and SIM choices, also read by Myapplication) with an
 * editor.
 */
public final class AppPreference {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public AppPreference(Context context) {
        this.sharedPreferences = context.getSharedPreferences("iCallU", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }
}
