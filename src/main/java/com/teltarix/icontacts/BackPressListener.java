/*
 * Holds the activity so the back step can be posted and run later; running it calls the static
 * goBack with that same activity.
 */
package com.teltarix.icontacts;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Run once the back step of the contact screen is done: leaves the screen.
 */
public final class BackPressListener implements Runnable {
    public final ContactShowActivity activity;
    public final int kind;

    public BackPressListener(ContactShowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ContactShowActivity.goBack(activity);
    }
}
