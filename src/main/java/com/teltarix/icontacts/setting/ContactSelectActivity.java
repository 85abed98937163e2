/*
 * Lists contacts in one of two modes, chosen by the "intents" extra, and acts on the tapped row.
 * onCreate runs a single query and copies column 0 into ids and column 1 into names, row by row.
 * Names are shown in a plain list. The tap handler uses the row position to find the matching id,
 * then either stars that contact or returns its name and number, and closes the screen.
 */
package com.teltarix.icontacts.setting;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.R;

import java.util.ArrayList;

/**
 * Contact picker. For the favourites tab (extra "intents" = "fav") it lists the contacts that are
 * not starred yet and a tap stars the contact; for speed dial it lists the phone numbers and hands
 * the tapped one back ("name", "number"). A tap closes the picker.
 */
public class ContactSelectActivity extends AppCompatActivity {
    /**
     * Holds contact ids in favourites mode and phone numbers in speed-dial mode; entry i always
     * belongs to the name at position i.
     */
    private final ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressed());
        final boolean fav = "fav".equals(getIntent().getStringExtra("intents"));
        ArrayList<String> names = new ArrayList<>();
        // Favourites pick among the contacts not starred yet; speed dial among all phone numbers
        // (ids then holds the numbers).
        Cursor cursor = fav ? getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts.STARRED + " = ?", new String[]{"0"},
                ContactsContract.Contacts.DISPLAY_NAME + " ASC")
                : getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves both lists empty, and the screen shows no rows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Both lists grow together, which keeps a tapped position valid as an index into
                // ids.
                ids.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (fav) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.STARRED, 1);
                // Only the row whose _ID matches is updated. That contact then drops out of this
                // list next time, since the query asks for STARRED = 0.
                getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                        ContactsContract.Contacts._ID + " = ?", new String[]{ids.get(position)});
            } else {
                setResult(RESULT_OK, new Intent().putExtra("name", names.get(position)).putExtra("number", ids.get(position)));
            }
            // Both modes close after one tap; favourites mode sets no result, so the caller
            // receives RESULT_CANCELED.
            finish();
        });
    }
}
