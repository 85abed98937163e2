/*
 * Turns a tapped contact-list row into a ContactShowActivity launch, reading the DeviceContact
 * from the adapter at the tapped position.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Opens the contact screen for a row of the contact list, with the extras ContactShowActivity
 * reads: fname, fphone, femail (the contact id), ffav (STARRED), edits and photod.
 */
public final class ContactRowClickListener implements AdapterView.OnItemClickListener {
    public final ContactListFragment fragment;

    public ContactRowClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast holds only while the list's adapter returns DeviceContact items.
        DeviceContact item = (DeviceContact) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), ContactShowActivity.class);
        intent.putExtra("edits", "contacts");
        intent.putExtra("fname", item.name);
        // A missing number is sent as "" so this extra is never null.
        intent.putExtra("fphone", item.number == null ? "" : item.number);
        intent.putExtra("femail", item.id);
        // Only the exact string "1" counts as starred; null or any other value sends "0".
        intent.putExtra("ffav", "1".equals(item.starred) ? "1" : "0");
        if (item.photo != null) {
            intent.putExtra("photod", item.photo);
        }
        fragment.startActivity(intent);
    }
}
