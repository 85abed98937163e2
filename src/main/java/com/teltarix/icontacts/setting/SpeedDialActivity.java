/*
 * Shows one row per speed-dial slot read from ContactDbHelper in mode 0 and lets the user edit
 * them. A tap starts ContactSelectActivity with the slot's key as the request code, and
 * onActivityResult writes the returned name and number into that slot. A long tap writes empty
 * strings instead. Every change is followed by loadSlots, which rebuilds all row texts from the
 * database.
 */
package com.teltarix.icontacts.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.ContactDbHelper;
import com.teltarix.icontacts.ContactEntry;
import com.teltarix.icontacts.R;

import java.util.ArrayList;

/**
 * Speed-dial setup: the nine key slots the keypad reads (ContactDbHelper mode 0, key n = row n-1).
 * A tap picks a contact's number for that key (ContactSelectActivity); a long tap empties the key.
 */
public class SpeedDialActivity extends AppCompatActivity {
    public static int stableState;

    public ContactDbHelper db;
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(15, this));
        db = new ContactDbHelper(this, 0);
        ListView list = findViewById(R.id.lv_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The request code is the key (1 to 9); the picker hands back "name" and "number".
            startActivityForResult(new Intent(this, ContactSelectActivity.class), position + 1);
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Empty name and number make loadSlots show "-" for this key.
            db.updateSpeedDial(position + 1, "", "");
            loadSlots();
            return true;
        });
        loadSlots();
    }

    private void loadSlots() {
        rows.clear();
        // Row i of the result is taken as key i+1, so the order getAllContacts returns is the key
        // order.
        ArrayList slots = db.getAllContacts();
        for (int i = 0; i < slots.size(); i++) {
            ContactEntry entry = (ContactEntry) slots.get(i);
            String number = entry.number == null ? "" : entry.number;
            // Example: a slot with name "X" and number "555" reads as the setting_slot label for
            // its key followed by ":  X  555". With no name it shows only "555", and with no
            // number it shows "-".
            rows.add(getString(R.string.setting_slot, i + 1) + ":  "
                    + (number.isEmpty() ? "-" : (entry.name == null || entry.name.isEmpty() ? number : entry.name + "  " + number)));
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops results with other request codes, cancelled picks and missing data, so only a
        // picker result for keys 1 to SPEED_DIAL_SLOTS reaches the database.
        if (requestCode < 1 || requestCode > ContactDbHelper.SPEED_DIAL_SLOTS || resultCode != RESULT_OK || data == null) {
            return;
        }
        db.updateSpeedDial(requestCode, data.getStringExtra("name"), data.getStringExtra("number"));
        loadSlots();
    }
}
