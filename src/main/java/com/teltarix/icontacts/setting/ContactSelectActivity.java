package com.teltarix.icontacts.setting;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.R;

import java.util.ArrayList;

/**
 * Contact picker of the favourites tab (extra "intents" = "fav"): lists the contacts that are not
 * starred yet; a tap stars the contact and closes the picker.
 */
public class ContactSelectActivity extends AppCompatActivity {
    private final ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressed());
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts.STARRED + " = ?", new String[]{"0"},
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if ("fav".equals(getIntent().getStringExtra("intents"))) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.STARRED, 1);
                getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                        ContactsContract.Contacts._ID + " = ?", new String[]{ids.get(position)});
            }
            finish();
        });
    }
}
