/*
 * Keeps a list of quick-reply messages in a ContactDbHelper opened in mode 1 and shows them
 * through a CallLogAdapter of type 4. onCreate writes four default messages once, guarded by the
 * "inserss" flag, then binds the adapter to the shared messages list. Every add or delete writes
 * to the database first and then reloads the whole list, so the screen always mirrors the stored
 * rows.
 */
package com.teltarix.icontacts.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.CallLogAdapter;
import com.teltarix.icontacts.ClickDispatcher;
import com.teltarix.icontacts.ContactDbHelper;
import com.teltarix.icontacts.QuickResponse;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.R;

import java.util.ArrayList;

/**
 * Quick responses: the messages offered on the real and the fake incoming-call screens
 * (ContactDbHelper mode 1). Rows are CallLogAdapter's quick-response type, with delete; "Add"
 * opens the add dialog (ClickDispatcher 10).
 */
public class QuickRsponseActivity extends AppCompatActivity {
    public static int stableState;

    public ContactDbHelper db;
    /**
     * Cleared and refilled in place rather than replaced, so the list object passed to the adapter
     * in onCreate stays the one that holds the rows.
     */
    public final ArrayList<QuickResponse> messages = new ArrayList<>();
    public CallLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_response);
        findViewById(R.id.tv_back).setOnClickListener(new ActionClickListener(13, this));
        findViewById(R.id.tv_add).setOnClickListener(new ClickDispatcher(10, this));
        db = new ContactDbHelper(this, 1);
        // The same default replies, once, as the incoming-call screen seeds them.
        if (!PrefsHelper.getBoolean("inserss")) {
            db.addMessage("Can’t talk right now.");
            db.addMessage("I’ll Call you later.");
            db.addMessage("I’ll Call my way.");
            db.addMessage("Can’t talk now. Call me later.");
            // Set only after all four inserts, so the defaults are written once for these
            // preferences; if the flag were cleared, the four messages would be inserted again as
            // duplicates.
            PrefsHelper.putBoolean("inserss", true);
        }
        adapter = new CallLogAdapter(this, this, messages, null, 4);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Runs last because it calls notifyDataSetChanged on the adapter created just above.
        loadMessages();
    }

    public void loadMessages() {
        messages.clear();
        messages.addAll(db.getMessages());
        adapter.notifyDataSetChanged();
    }

    public void addMessage(String text) {
        db.addMessage(text);
        loadMessages();
    }

    public void deleteMessage(int position) {
        // position indexes the in-memory list, so it must come from the rows currently shown; the
        // stored id, not the position, picks the database row.
        db.deleteMessage(messages.get(position).id);
        loadMessages();
    }
}
