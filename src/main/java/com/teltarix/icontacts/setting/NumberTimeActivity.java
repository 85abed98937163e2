/*
 * Lists fixed values from a string array and stores the tapped one as the announcer's repeat count
 * or delay. onCreate picks the array and the title from the "Type" extra and gives the array to
 * CallLogAdapter. select receives the tapped row, writes that row's text and closes the screen.
 */
package com.teltarix.icontacts.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.CallLogAdapter;
import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

/**
 * Picker of the announcer's repeat count (extra "Type" = "number", stored under "tnum") or its
 * delay (extra "Type" = "delay", stored under "dnum"). The rows are CallLogAdapter's type 3.
 */
public class NumberTimeActivity extends AppCompatActivity {
    public static int stableState;

    /**
     * Kept so that select can map a row position back to its text.
     */
    public String[] items;
    public CallLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_time);
        boolean isDelay = "delay".equals(getIntent().getStringExtra("Type"));
        ((TextView) findViewById(R.id.tv_title)).setText(isDelay ? R.string.setting_delay : R.string.setting_repeat);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(12, this));
        findViewById(R.id.tv_title).setOnClickListener(new ClickDispatcher(9, this));

        // The adapter counts items and labels delay rows from its helper: both get the same list.
        items = getResources().getStringArray(isDelay ? R.array.announcer_delays : R.array.announcer_repeat_times);
        adapter = new CallLogAdapter(this, this, items, items, 3);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** A row was tapped: its value becomes the repeat count or the delay, and the picker closes. */
    public void select(int position) {
        // Read again from the intent rather than stored, so it gives the same answer as in
        // onCreate. Any "Type" other than "delay", including none, means repeat.
        boolean isDelay = "delay".equals(getIntent().getStringExtra("Type"));
        // position must lie within items; the stored value is that row's text, for example the
        // third string for position 2.
        PrefsHelper.putString(isDelay ? "dnum" : "tnum", items[position]);
        finish();
    }
}
