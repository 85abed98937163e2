/*
 * Builds a tappable list of speech languages from the announcer_languages array, showing each tag
 * by its locale display name, and saves the tapped tag under "language" before closing.
 */
package com.teltarix.icontacts.setting;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

import java.util.Locale;

/**
 * Picker of the announcer's speech language: a tap stores the language tag under "language",
 * which the announcer's speech engine uses, and closes the picker.
 */
public class SetLanguageActivity extends AppCompatActivity {
    public static int stableState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(14, this));
        findViewById(R.id.tv_title).setOnClickListener(new ClickDispatcher(11, this));

        final String[] tags = getResources().getStringArray(R.array.announcer_languages);
        String[] names = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            // Names follow the device's default locale; for example, the tag "fr" shows as
            // "French" on a device set to English.
            names[i] = Locale.forLanguageTag(tags[i]).getDisplayName();
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            // tags and names share indices, so the row position maps straight back to the tag that
            // produced its label.
            PrefsHelper.putString("language", tags[position]);
            finish();
        });
    }
}
