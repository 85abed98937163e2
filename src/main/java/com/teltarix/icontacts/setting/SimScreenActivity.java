/*
 * Lists the labels of the device's call-capable phone accounts from TelecomManager. On a tap, it
 * commits the row index under "defaultSim" in AppPreference and closes. Only the index is stored,
 * so it points at the account that held that position in the list when the user tapped it.
 */
package com.teltarix.icontacts.setting;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.AppPreference;
import com.teltarix.icontacts.R;

import java.util.ArrayList;

/**
 * SIM choice: the device's call-capable accounts; a tap stores its index as "defaultSim", the
 * account calls go out on, and closes the screen.
 */
public class SimScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_screen);
        findViewById(R.id.tv_back).setOnClickListener(new ClickDispatcher(12, this));
        ArrayList<String> labels = new ArrayList<>();
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // Reading the accounts needs READ_PHONE_STATE; without it the list stays empty.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
                PhoneAccount account = telecomManager.getPhoneAccount(handle);
                // Falls back to the handle id when the account or its label is missing, so every
                // account still gets exactly one row and the positions match the account order.
                labels.add(account != null && account.getLabel() != null ? account.getLabel().toString() : handle.getId());
            }
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The same store as the SIM choice dialog of the keypad.
            AppPreference prefs = new AppPreference(this);
            prefs.editor.putInt("defaultSim", position);
            // commit writes synchronously, so the choice is stored before finish hands control
            // back.
            prefs.editor.commit();
            finish();
        });
    }
}
