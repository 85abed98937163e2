/*
 * Sends the platform's edit-emergency-information intent from the clicked view's context, turning
 * ads off first. It swallows the exception raised when no activity handles that action.
 */
package com.teltarix.icontacts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.teltarix.icontacts.open.Myapplication;

/**
 * The contact screen's emergency row: opens the system's emergency information screen, where
 * emergency contacts are kept. Nothing happens where the system has no such screen.
 */
public final class EmergencyClickListener implements View.OnClickListener {
    public static final String ACTION_EDIT_EMERGENCY_INFO = "android.settings.EDIT_EMERGENCY_INFO";

    @Override
    public final void onClick(View view) {
        try {
            // Called before the activity starts, so it runs even when the start then fails.
            Myapplication.disableAds();
            view.getContext().startActivity(new Intent(ACTION_EDIT_EMERGENCY_INFO));
        } catch (ActivityNotFoundException ignored) {
            // no emergency information screen on this device
        }
    }
}
