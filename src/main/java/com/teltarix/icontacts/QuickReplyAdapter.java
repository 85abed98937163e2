/*
 * Fills one RecyclerView with either phone numbers or quick-reply texts, chosen once by mode. Mode
 * 0 inflates the number row and wires the call and block taps. Any other mode inflates the
 * quick-reply row: mode 1 rejects the host's incoming call with the tapped text, and every other
 * value hands the tap to ClickDispatcher. host and items are untyped, so each mode relies on the
 * caller passing the matching host and element type.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

import java.util.ArrayList;

/**
 * The quick-reply list (QuickResponse rows) of a call screen, by mode: 1 on the real incoming call
 * (host IncomingCallViews), where a tap rejects the call with that text; 2 on the fake call screen
 * (host FackCallActivity), where a tap closes it (ClickDispatcher 6). Mode 0 is the contact
 * screen's numbers (PhoneEntry rows, host ContactShowActivity): a tap calls the number, its block
 * label opens the block/unblock sheet (DialogClickListener 0).
 */
public final class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ReplyHolder> {
    /**
     * Cast at tap time to IncomingCallViews in mode 1; mode 0 uses activity for its calls instead.
     */
    public final Object host;
    public final Activity activity;
    /**
     * An ArrayList of PhoneEntry in mode 0 and of QuickResponse otherwise; a wrong element type
     * fails with ClassCastException at bind.
     */
    public final Object items;
    /**
     * Fixed for the adapter's life, so every row uses the same layout and no view types are
     * needed.
     */
    public final int mode;

    public QuickReplyAdapter(Object host, Activity activity, ArrayList items, int mode) {
        this.host = host;
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Contact-screen entry point: always mode 0, with the contact activity as host.
     */
    public QuickReplyAdapter(ContactShowActivity host, ArrayList phones, Activity activity) {
        this(host, activity, phones, 0);
    }

    @Override
    public int getItemCount() {
        return ((ArrayList) items).size();
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode == 0) {
            return new ReplyHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact_number, parent, false));
        }
        return new ReplyHolder(LayoutInflater.from(activity).inflate(R.layout.item_call_quick_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        if (mode == 0) {
            final PhoneEntry entry = (PhoneEntry) ((ArrayList) items).get(position);
            holder.labelView.setText(entry.label);
            holder.textView.setText(entry.number);
            // entry is captured per bind, so a recycled holder calls the new row's number, not the
            // old one's.
            holder.itemView.setOnClickListener(view -> ContactShowActivity.call(activity, entry.number));
            // position is the index at bind time; the listener acts on whatever row holds that
            // index when tapped.
            holder.blockView.setOnClickListener(new DialogClickListener(this, position, entry, 0));
            return;
        }
        final String text = ((QuickResponse) ((ArrayList) items).get(position)).text;
        holder.textView.setText(text);
        if (mode == 1) {
            holder.itemView.setOnClickListener(view -> {
                IncomingCallViews views = (IncomingCallViews) host;
                // When no call is held, the reject is skipped, but the message panel still closes.
                if (views.call != null) {
                    // Passing true with text asks the platform to reject the call and send text as
                    // the reply message.
                    views.call.reject(true, text);
                }
                views.messageContainer.setVisibility(View.GONE);
                // Cleared together with the visibility, so the host's toggle flag matches what is
                // shown.
                views.messagesShown = false;
            });
        } else {
            // Mode 2, and any other value besides 0 and 1, lands here.
            holder.itemView.setOnClickListener(new ClickDispatcher(6, this));
        }
    }

    public static final class ReplyHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView labelView;
        public final TextView blockView;

        public ReplyHolder(View itemView) {
            super(itemView);
            // quick_reply_text is read for both layouts, so the number row must carry that id for
            // its number to show.
            this.textView = itemView.findViewById(R.id.quick_reply_text);
            // Only the contact screen's number rows have these two.
            this.labelView = itemView.findViewById(R.id.tv_number_label);
            this.blockView = itemView.findViewById(R.id.tv_number_block);
        }
    }
}
