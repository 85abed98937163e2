/*
 * Decides the direction from the system block list itself rather than from any cached row state,
 * so a tap always flips what the provider holds.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.provider.BlockedNumberContract;
import android.view.View;

/**
 * The confirm button of the contact screen's block sheet (DialogClickListener 0): unblocks the
 * row's number when the system block list holds it, else adds it there; then redraws the row and
 * closes the sheet.
 */
public final class BlockToggleClickListener implements View.OnClickListener {
    public final QuickReplyAdapter controller;
    public final int position;
    public final PhoneEntry entry;
    public final Dialog dialog;

    public BlockToggleClickListener(QuickReplyAdapter controller, int position, PhoneEntry entry, Dialog dialog) {
        this.controller = controller;
        this.position = position;
        this.entry = entry;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Activity activity = controller.activity;
        // The blocked-number provider answers only the default dialer or SMS app, and other
        // callers get a SecurityException.
        if (BlockedNumberContract.isBlocked(activity, entry.number)) {
            BlockedNumberContract.unblock(activity, entry.number);
        } else {
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, entry.number);
            // The number goes in exactly as the row holds it, in the original-number column.
            activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        }
        // Only this row is redrawn, so its block state is read again; the sheet closes after that.
        controller.notifyItemChanged(position);
        dialog.dismiss();
    }
}
