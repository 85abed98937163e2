/*
 * Carries one caller's details, fixed when the task is built, and writes them into views the
 * ParentCallActivity owns. The activity's accountIcon is read only when the task runs, so it shows
 * whatever icon the activity holds at that moment.
 */
package com.teltarix.icontacts;

import android.net.Uri;
import android.view.View;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;

/**
 * Draws the caller on the call screen (UI thread): the contact name over the number, or the bare
 * number alone, the SIM account icon, and the contact photo or the default picture.
 */
public final class ShowContactTask implements Runnable {
    public final ParentCallActivity activity;
    public final String label;
    public final String number;
    public final String photoUri;
    public final int kind;
    public final int flags;

    public ShowContactTask(ParentCallActivity activity, String label, String number, String photoUri, int kind, int flags) {
        this.activity = activity;
        this.label = label;
        this.number = number;
        this.photoUri = photoUri;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // A null label means no contact name is known. The number then moves up into the name
        // line, and the second line is set to empty so it does not keep text from an earlier run.
        if (label != null) {
            activity.contactNameView.setText(label);
            activity.contactNumberView.setText(number);
        } else {
            activity.contactNameView.setText(number);
            activity.contactNumberView.setText("");
        }
        if (activity.accountIcon != null) {
            activity.phoneAccountImage.setImageDrawable(activity.accountIcon);
            activity.phoneAccountImage.setVisibility(View.VISIBLE);
        } else {
            activity.phoneAccountImage.setVisibility(View.GONE);
        }
        // Without a photo URI, the default call_profile picture is set explicitly, so the view
        // never keeps a photo set by an earlier run.
        if (photoUri != null) {
            activity.userImageView.setImageURI(Uri.parse(photoUri));
        } else {
            activity.userImageView.setImageResource(R.drawable.call_profile);
        }
    }
}
