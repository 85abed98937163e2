/*
 * Handles taps on one row of the recents list, chosen by the action code set at construction. Each
 * tap re-reads the holder's current adapter position to find the CallLogEntry in the adapter's
 * items list. It then either places a call through ContactShowActivity, asks for confirmation in a
 * bottom sheet, or opens RecentCallDetailActivity.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;

import java.util.List;

/**
 * Clicks on a recent-call row. 0 (call icon) and 1 (the row, outside edit mode) call the number
 * back, 2 (edit mode's delete arrow) asks before deleting the call (DialogConfirmListener 5), 3
 * (more icon) opens the call's details.
 */
public final class CallLogClickListener implements View.OnClickListener {
    public final RecentCallHolder holder;
    public final int action;

    public CallLogClickListener(RecentCallHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The position is read on every click and not stored, because rows shift after deletes; a
        // holder whose row is being removed reports NO_POSITION and the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Activity activity = holder.adapter.activity;
        // The items list is raw, so each row is cast back to CallLogEntry.
        CallLogEntry entry = (CallLogEntry) ((List) holder.adapter.items).get(position);
        switch (action) {
            case 1:
                // With "editclick" set, a row tap does nothing, so edit mode keeps row taps from
                // dialing; otherwise control falls through into case 0 with no break.
                if (PrefsHelper.getBoolean("editclick")) {
                    return;
                }
            case 0:
                // An empty or null number, as for a private caller, places no call.
                if (entry.number != null && !entry.number.isEmpty()) {
                    ContactShowActivity.call(activity, entry.number);
                }
                break;
            case 2: {
                final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);
                TextView delete = dialog.findViewById(R.id.tv_deletes);
                TextView cancel = dialog.findViewById(R.id.tv_cancels);
                TextView txt = dialog.findViewById(R.id.tv_texts);
                txt.setText("Are you sure you want to delete this call log?");
                delete.setText("Delete");
                // The confirm listener receives this listener and the dialog, so it can find the
                // row to delete and close the sheet.
                delete.setOnClickListener(new DialogConfirmListener(this, 5, dialog));
                cancel.setOnClickListener(new CancelClickListener(this, action, dialog));
                dialog.show();
                break;
            }
            // Any code other than 0 to 2 lands here, so 3 and any unknown code both open the
            // details.
            default: {
                RecentCallDetailActivity.start(activity, entry);
                break;
            }
        }
    }
}
