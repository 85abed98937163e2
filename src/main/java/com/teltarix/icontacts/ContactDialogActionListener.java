/*
 * Carries out the confirmed action of a contact-screen sheet against the system providers, then
 * changes the activity's buttons to match and closes the sheet. Both branches take their key from
 * the activity's launch intent: femail holds the contact id and fphone the number.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.view.View;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Confirm button of the contact screen's sheets. Kind 0 removes the contact from the favourites
 * (STARRED = 0) and swaps the favourite buttons; kind 1 blocks or unblocks the number "fphone"
 * and relabels the block button. Both close the sheet.
 */
public final class ContactDialogActionListener implements View.OnClickListener {
    public final ContactShowActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ContactDialogActionListener(ContactShowActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 0);
            // The _id selection with the contact id clears the star of that one contact only.
            activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id=?",
                    new String[]{activity.getIntent().getStringExtra("femail")});
            activity.favButton.setVisibility(View.VISIBLE);
            activity.unfavButton.setVisibility(View.GONE);
        } else {
            String number = activity.getIntent().getStringExtra("fphone");
            // The number's current blocked state picks the direction, so one button toggles. A
            // blocked number is unblocked and relabelled for blocking again; any other number is
            // inserted into the system blocked list under its original form.
            if (BlockedNumberContract.isBlocked(activity, number)) {
                BlockedNumberContract.unblock(activity, number);
                activity.blockButton.setText("Block this Caller");
            } else {
                ContentValues values = new ContentValues();
                values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
                activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                activity.blockButton.setText("UnBlock");
            }
        }
        dialog.dismiss();
    }
}
