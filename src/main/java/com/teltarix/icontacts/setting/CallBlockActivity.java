/*
 * Lists the numbers in the system blocked-number list. onCreate first fills blockedList with
 * loadBlockedNumbers, then hands that same list to CallLogAdapter in its type-2 mode. The empty
 * view is toggled against the list once, from the count at startup.
 */
package com.teltarix.icontacts.setting;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltarix.icontacts.ActionClickListener;
import com.teltarix.icontacts.BlockListModel;
import com.teltarix.icontacts.CallLogAdapter;
import com.teltarix.icontacts.databinding.ActivityCallBlockBinding;

import java.util.ArrayList;

/**
 * The block list: the numbers of the system's blocked-number list (written by the after-call
 * screen, the call details and the contact screen), each with a delete button that unblocks it
 * (CallLogAdapter type 2, then DialogClickListener). An empty list shows the empty view.
 */
public class CallBlockActivity extends AppCompatActivity {
    public static int stableState;

    public ActivityCallBlockBinding binding;
    /**
     * The adapter is given this very list, so it is refilled in place rather than replaced.
     */
    public final ArrayList<BlockListModel> blockedList = new ArrayList<>();
    public CallLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallBlockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById(com.teltarix.icontacts.R.id.tv_back).setOnClickListener(new ActionClickListener(7, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run before the adapter is built and before the empty check, because both read
        // blockedList.
        loadBlockedNumbers();
        adapter = new CallLogAdapter(this, this, blockedList, new ArrayList<>(), 2);
        binding.recyclerView.setAdapter(adapter);
        boolean empty = blockedList.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Refills blockedList from the system's blocked numbers. */
    public void loadBlockedNumbers() {
        // Clearing first lets the method be called again without duplicating rows.
        blockedList.clear();
        Cursor cursor;
        try {
            cursor = getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        } catch (SecurityException e) {
            // Only the default phone app may read the list; otherwise it shows as empty.
            cursor = null;
        }
        // A refused or failed query leaves the list empty, so onCreate shows the empty view.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Only the original-number column is queried, so column 0 is that number; every row
            // gets the same "Blocked" label.
            blockedList.add(new BlockListModel(cursor.getString(0), "Blocked"));
        }
        cursor.close();
    }
}
