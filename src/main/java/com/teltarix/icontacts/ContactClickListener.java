/*
 * Handles the three tap targets of a favourite row, chosen by the action code fixed at
 * construction. The row tap builds a ContactShowActivity intent from the DeviceContact, and the
 * call tap dials through ContactShowActivity.call. Any other code opens a bottom sheet whose
 * Remove button goes to DialogClickHandler and whose cancel button goes to CancelClickListener.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Clicks on a favourite row. 0 (the row) opens the contact, 1 (call icon) calls it, 2 (edit
 * mode's arrow) asks before removing it from the favourites (DialogClickHandler 2).
 */
public final class ContactClickListener implements View.OnClickListener {
    public final ContactListHolder holder;
    public final DeviceContact contact;
    public final int action;

    public ContactClickListener(ContactListHolder holder, DeviceContact contact, int action) {
        this.holder = holder;
        this.contact = contact;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's activity both starts the intents and owns the bottom sheet.
        Activity activity = holder.adapter.activity;
        switch (action) {
            case 0: {
                Intent intent = new Intent(activity, ContactShowActivity.class);
                intent.putExtra("edits", "favs");
                intent.putExtra("fname", contact.name);
                // A null number is sent as "" so the contact screen always gets a string; femail
                // carries the provider contact id, not an address.
                intent.putExtra("fphone", contact.number == null ? "" : contact.number);
                intent.putExtra("femail", contact.id);
                // ffav is fixed to "1" because every row of this list is a favourite.
                intent.putExtra("ffav", "1");
                if (contact.photo != null) {
                    intent.putExtra("photod", contact.photo);
                }
                activity.startActivity(intent);
                break;
            }
            case 1:
                // A missing or empty number makes the call tap do nothing.
                if (contact.number != null && !contact.number.isEmpty()) {
                    ContactShowActivity.call(activity, contact.number);
                }
                break;
            // Every action other than 0 and 1 comes here, not only 2.
            default: {
                final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);
                TextView delete = dialog.findViewById(R.id.tv_deletes);
                TextView cancel = dialog.findViewById(R.id.tv_cancels);
                TextView txt = dialog.findViewById(R.id.tv_texts);
                txt.setText("Are you sure you want to remove this contact from favourites?");
                delete.setText("Remove");
                delete.setOnClickListener(new DialogClickHandler(this, contact, dialog, 2));
                cancel.setOnClickListener(new CancelClickListener(this, action, dialog));
                dialog.show();
                break;
            }
        }
    }
}
