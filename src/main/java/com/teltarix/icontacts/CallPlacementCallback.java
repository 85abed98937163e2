/*
 * Bundles the four values that a SIM row's click needs, so a single object can be handed to the
 * chooser. All fields are final and are stored exactly as passed.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.view.View;

/**
 * What the SIM chooser needs to place a call once a SIM row is tapped: the activity, the number,
 * the preferences that remember the chosen SIM, and the listener run after the call is placed.
 */
public final class CallPlacementCallback {
    public final Activity activity;
    public final String number;
    public final AppPreference prefs;
    public final View.OnClickListener listener;

    public CallPlacementCallback(Activity activity, String number, AppPreference prefs, View.OnClickListener listener) {
        this.activity = activity;
        this.number = number;
        this.prefs = prefs;
        this.listener = listener;
    }
}
