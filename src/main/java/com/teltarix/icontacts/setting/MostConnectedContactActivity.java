/*
 * Ranks contacts by how many call-log entries belong to them and lists them most-called first.
 * onCreate reads every number in the call log and resolves each one through a phone lookup to a
 * contact id. It counts entries per id and keeps one DeviceContact per id. The contacts are then
 * sorted by count and shown through CallLogAdapter in type 0 with a DragHelper.
 */
package com.teltarix.icontacts.setting;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.CallLogAdapter;
import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.DeviceContact;
import com.teltarix.icontacts.DragHelper;
import com.teltarix.icontacts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Most connected contacts: the contacts the call log holds most calls with, most first, in the
 * favourites' rows (CallLogAdapter type 0: a tap opens the contact, the call icon calls).
 */
public class MostConnectedContactActivity extends AppCompatActivity {
    public static int stableState;

    public final ArrayList<DeviceContact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_connected);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(11, this));
        findViewById(R.id.tv_title).setOnClickListener(new ClickDispatcher(8, this));

        // Calls are counted per contact: each logged number is looked up among the contacts.
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Insertion-ordered, so contacts start out in the order of their first appearance in the
        // call log.
        Map<String, DeviceContact> byId = new LinkedHashMap<>();
        Cursor calls = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER}, null, null, null);
        if (calls != null) {
            while (calls.moveToNext()) {
                String number = calls.getString(0);
                // Entries without a number cannot be looked up and are skipped.
                if (number == null || number.isEmpty()) {
                    continue;
                }
                // One lookup runs per logged call, not per distinct number, so a long log costs as
                // many queries as it has rows.
                Cursor contact = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                        new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                if (contact != null) {
                    // Numbers matching no contact are left out of the ranking; only the first
                    // match of a lookup is used.
                    if (contact.moveToFirst()) {
                        String id = contact.getString(0);
                        if (!byId.containsKey(id)) {
                            // The stored number is the first one seen for that contact; later
                            // numbers only add to its count.
                            byId.put(id, new DeviceContact(id, contact.getString(1), number, null, "0"));
                        }
                        Integer count = counts.get(id);
                        counts.put(id, count == null ? 1 : count + 1);
                    }
                    contact.close();
                }
            }
            calls.close();
        }
        contacts.addAll(byId.values());
        // Largest count comes first; Collections.sort is stable, so ties keep first-seen order.
        // For example, 5 calls with A and 2 with B list A above B.
        Collections.sort(contacts, (a, b) -> counts.get(b.id) - counts.get(a.id));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CallLogAdapter(this, this, contacts, new DragHelper(), 0));
    }
}
