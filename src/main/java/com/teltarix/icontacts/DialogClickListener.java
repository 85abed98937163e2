/*
 * Handles clicks for list-row actions. The kind field picks one of three behaviours, and owner,
 * target and position hold the context that behaviour needs. Kind 0 opens a bottom sheet that
 * offers to block or unblock the number at position, with wording chosen from the system block
 * list. Kind 1 deletes a call-log entry and dismisses the dialog held in target. Any other kind
 * unblocks a number, refreshes the block-list screen of the adapter's host and dismisses the
 * dialog. Each cast assumes the caller paired the kind with matching owner and target types.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.setting.CallBlockActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for unblocking.
     */
    public final int kind;
    /**
     * For kind 0 this is a QuickReplyAdapter; for the other kinds it is a RowActionClickListener
     * whose adapter is a CallLogAdapter.
     */
    public final Object owner;
    /**
     * Index of the row acted on, in the owning adapter's items list.
     */
    public final int position;
    /**
     * For kind 0 this is the row's PhoneEntry; otherwise it is the BottomSheetDialog to dismiss
     * when done.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int index = this.kind;
        final int index2 = this.position;
        final Object blockItem = this.target;
        final Object dialog = this.owner;
        switch(index) {
            case 0:
                final QuickReplyAdapter callController = (QuickReplyAdapter)dialog;
                final PhoneEntry adapterModel = (PhoneEntry)blockItem;
                // getClass() is called only so that a null owner throws NullPointerException here.
                callController.getClass();
                final BottomSheetDialog create = new BottomSheetDialog(callController.activity, R.style.BottomSheetDialog);
                create.setContentView(R.layout.delete_dialog_layout);
                create.setCancelable(true);
                final TextView tvDelete = (TextView)create.findViewById(R.id.tv_deletes);
                final TextView tvCancel = (TextView)create.findViewById(R.id.tv_cancels);
                final TextView tvText = (TextView)create.findViewById(R.id.tv_texts);
                final ContactShowActivity userBlock = (ContactShowActivity)callController.host;
                // Block state comes from the number of the list entry at position, not from the
                // target entry, so position must match the current items.
                final boolean blNumber = BlockedNumberContract.isBlocked(callController.activity, ((PhoneEntry)((ArrayList)callController.items).get(index2)).number);
                userBlock.getClass();
                String text;
                // A blocked number gets unblock wording and an unblocked one gets block wording;
                // the confirm button takes the matching label.
                if (blNumber) {
                    tvText.setText((CharSequence)"Are you sure you want to unblock this number?");
                    text = "Unblock Contact";
                }
                else {
                    tvText.setText((CharSequence)"You will not receive phone calls from people on the block list.");
                    text = "Block Contact";
                }
                tvDelete.setText((CharSequence)text);
                // The confirm listener gets the same position, entry and dialog, so it can apply
                // the toggle and close this sheet.
                tvDelete.setOnClickListener((View.OnClickListener)new BlockToggleClickListener(callController, index2, adapterModel, create));
                tvCancel.setOnClickListener((View.OnClickListener)new CancelClickListener(callController, 2, create));
                create.show();
                break;
            case 1:
                final RowActionClickListener holder = (RowActionClickListener)dialog;
                final AppCompatDialog dialogWrapper = (BottomSheetDialog)blockItem;
                final CallLogAdapter iBinder = (CallLogAdapter)holder.adapter;
                // The row's call is removed from the call log by its id.
                iBinder.deleteCallLogById(((CallLogEntry)((List)iBinder.items).get(index2)).id);
                // The row leaves the visible list only while the "missed" filter is loaded; in
                // other views it stays until the list is reloaded.
                if (PrefsHelper.getString("loaddata").equals("missed")) {
                    ((List)iBinder.items).remove(index2);
                    iBinder.notifyDataSetChanged();
                }
                // When the static listener is set, it is told about the change so other screens
                // can refresh their call-log data.
                final LogListener sharedHelper = CallLogAdapter.logListener;
                if (sharedHelper != null) {
                    sharedHelper.onCallLogChanged();
                }
                dialogWrapper.dismiss();
                break;
            default:
                final RowActionClickListener holder2 = (RowActionClickListener)dialog;
                final AppCompatDialog dialogWrapper2 = (BottomSheetDialog) blockItem;
                final CallLogAdapter callLogAdapter = (CallLogAdapter)holder2.adapter;
                final Activity d = callLogAdapter.activity;
                final List items = (List)callLogAdapter.items;
                // The number is removed from the system block list before the screen's list is
                // rebuilt.
                BlockedNumberContract.unblock(d, ((BlockListModel)items.get(index2)).tNumber);
                items.clear();
                // The adapter's items are replaced with the host's current blocked list, and then
                // the host reloads that list.
                items.addAll(((CallBlockActivity)callLogAdapter.host).blockedList);
                ((CallBlockActivity)callLogAdapter.host).loadBlockedNumbers();
                ((CallBlockActivity)callLogAdapter.host).adapter.notifyDataSetChanged();
                callLogAdapter.notifyItemRemoved(index2);
                // Visibility 0 is VISIBLE and 8 is GONE. An empty list shows the empty view;
                // otherwise the list is shown with a new adapter built over the host's blocked
                // list.
                if (((CallBlockActivity)callLogAdapter.host).blockedList.size() == 0) {
                    ((CallBlockActivity)callLogAdapter.host).binding.emptyView.setVisibility(0);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setVisibility(8);
                }
                else {
                    ((CallBlockActivity)callLogAdapter.host).binding.emptyView.setVisibility(8);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setVisibility(0);
                    ((CallBlockActivity)callLogAdapter.host).adapter = new CallLogAdapter((CallBlockActivity)callLogAdapter.host, callLogAdapter.activity, ((CallBlockActivity)callLogAdapter.host).blockedList, (List)callLogAdapter.helper, 2);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setAdapter(((CallBlockActivity)callLogAdapter.host).adapter);
                    ((CallBlockActivity)callLogAdapter.host).adapter.notifyDataSetChanged();
                }
                dialogWrapper2.dismiss();
                break;
        }
    }

    public DialogClickListener(final Object owner, final int position, final Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }
}
