/*
 * Maps a tap on a post-call list row to either a callback or the call's detail screen, depending
 * on the action code.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;

import java.util.List;

/**
 * Clicks on a post-call list row: 0 (the row) calls the number back, 1 (details button) opens
 * the call's details.
 */
public final class CallRowClickListener implements View.OnClickListener {
    public final PostCallRowHolder holder;
    public final int action;

    public CallRowClickListener(PostCallRowHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A row already removed from the adapter reports NO_POSITION, and that tap is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter's source is cast to Activity, so this listener works only when that adapter
        // was built with an Activity.
        Activity activity = (Activity) holder.adapter.source;
        CallLogEntry entry = (CallLogEntry) ((List) holder.adapter.items).get(position);
        if (action == 0) {
            // A null or empty number places no call.
            if (entry.number != null && !entry.number.isEmpty()) {
                ContactShowActivity.call(activity, entry.number);
            }
        } else {
            RecentCallDetailActivity.start(activity, entry);
        }
    }
}
