package com.teltarix.icontacts.setting;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most connected contacts: the numbers of the call log ranked by their number of calls, most
 * first, shown with the cached contact name where the log has one.
 */
public class MostConnectedContactActivity extends AppCompatActivity {
    public static int stableState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_connected);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(11, this));
        findViewById(R.id.tv_title).setOnClickListener(new ClickDispatcher(8, this));

        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number == null || number.isEmpty()) {
                    continue;
                }
                Integer count = counts.get(number);
                counts.put(number, count == null ? 1 : count + 1);
                String name = cursor.getString(1);
                if (name != null && !name.isEmpty()) {
                    names.put(number, name);
                }
            }
            cursor.close();
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        Collections.sort(ranked, (a, b) -> b.getValue() - a.getValue());
        ArrayList<String> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : ranked) {
            String name = names.get(entry.getKey());
            rows.add((name == null ? entry.getKey() : name + "  " + entry.getKey())
                    + "  (" + entry.getValue() + (entry.getValue() == 1 ? " call)" : " calls)"));
        }
        ((ListView) findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
