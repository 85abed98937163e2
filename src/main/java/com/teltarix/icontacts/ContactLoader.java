/*
 * Queries the phone-data table of the contacts provider once, sorted by display name, and
 * collapses its rows to one DeviceContact per contact id. loadAll makes the same call as load.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Reads the contacts for the contact list from the provider's phone rows: one DeviceContact per
 * contact (its first phone number), with contact id, display name, photo URI and STARRED.
 */
public class ContactLoader {
    /**
     * The column order here fixes the cursor indexes 0 to 4 that load reads.
     */
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.STARRED
    };
    public final Activity activity;

    public ContactLoader(Activity activity) {
        this.activity = activity;
    }

    public ArrayList load() {
        ArrayList contacts = new ArrayList();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor from the resolver gives an empty list instead of an error.
        if (cursor == null) {
            return contacts;
        }
        HashSet<String> seenIds = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                // Rows without a name are dropped. HashSet.add returns false for an id already
                // seen, so a contact with three numbers keeps only the row that came first in the
                // sorted cursor.
                if (name == null || !seenIds.add(id)) {
                    continue;
                }
                contacts.add(new DeviceContact(id, name, cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            // The finally block closes the cursor even when a read throws.
            cursor.close();
        }
        return contacts;
    }

    public ArrayList loadAll() {
        return load();
    }
}
