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

/**
 * One listener for several dialogs. Kind 0 opens the block or unblock dialog, kind 1 deletes a
 * number's call log, and any other kind removes a blocked number.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final QuickReplyAdapter replyAdapter = (QuickReplyAdapter)owner;
                final PhoneEntry entry = (PhoneEntry)target;
                replyAdapter.getClass();
                final BottomSheetDialog sheet = new BottomSheetDialog(replyAdapter.activity, R.style.BottomSheetDialog);
                sheet.setContentView(R.layout.delete_dialog_layout);
                sheet.setCancelable(true);
                final TextView tvDelete = sheet.findViewById(R.id.tv_deletes);
                final TextView tvCancel = sheet.findViewById(R.id.tv_cancels);
                final TextView tvText = sheet.findViewById(R.id.tv_texts);
                final ContactShowActivity host = (ContactShowActivity)replyAdapter.host;
                // The dialog text depends on whether the system block list already holds the
                // number at the clicked position.
                final boolean blocked = BlockedNumberContract.isBlocked(replyAdapter.activity, ((PhoneEntry)((ArrayList)replyAdapter.items).get(position)).number);
                host.getClass();
                String text;
                if (blocked) {
                    tvText.setText("Are you sure you want to unblock this number?");
                    text = "Unblock Contact";
                }
                else {
                    tvText.setText("You will not receive phone calls from people on the block list.");
                    text = "Block Contact";
                }
                tvDelete.setText(text);
                // The confirm button gets the same position and entry, and it closes this dialog.
                tvDelete.setOnClickListener(new BlockToggleClickListener(replyAdapter, position, entry, sheet));
                tvCancel.setOnClickListener(new CancelClickListener(replyAdapter, 2, sheet));
                sheet.show();
                break;
            case 1:
                final RowActionClickListener deleteListener = (RowActionClickListener)owner;
                final AppCompatDialog deleteSheet = (BottomSheetDialog)target;
                final CallLogAdapter adapter = deleteListener.adapter;
                // The row's call is removed from the call log by its id.
                adapter.deleteCallLogById(((CallLogEntry)((List)adapter.items).get(position)).id);
                // The row is removed in place only in the missed-call view. Other views depend on
                // the shared refresh below.
                if (PrefsHelper.getString("loaddata").equals("missed")) {
                    ((List)adapter.items).remove(position);
                    adapter.notifyDataSetChanged();
                }
                final LogListener logListener = CallLogAdapter.logListener;
                if (logListener != null) {
                    logListener.onCallLogChanged();
                }
                deleteSheet.dismiss();
                break;
            default:
                final RowActionClickListener unblockListener = (RowActionClickListener)owner;
                final AppCompatDialog unblockSheet = (BottomSheetDialog) target;
                final CallLogAdapter callLogAdapter = unblockListener.adapter;
                final Activity activity = callLogAdapter.activity;
                final List items = (List)callLogAdapter.items;
                // The number is read at position before items is cleared, because the
                // position means nothing after that.
                BlockedNumberContract.unblock(activity, ((BlockListModel)items.get(position)).tNumber);
                items.clear();
                items.addAll(((CallBlockActivity)callLogAdapter.host).blockedList);
                ((CallBlockActivity)callLogAdapter.host).loadBlockedNumbers();
                ((CallBlockActivity)callLogAdapter.host).adapter.notifyDataSetChanged();
                callLogAdapter.notifyItemRemoved(position);
                // An empty block list shows the empty view and hides the list.
                if (((CallBlockActivity)callLogAdapter.host).blockedList.size() == 0) {
                    ((CallBlockActivity)callLogAdapter.host).binding.emptyView.setVisibility(View.VISIBLE);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setVisibility(View.GONE);
                }
                else {
                    ((CallBlockActivity)callLogAdapter.host).binding.emptyView.setVisibility(View.GONE);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setVisibility(View.VISIBLE);
                    ((CallBlockActivity)callLogAdapter.host).adapter = new CallLogAdapter((CallBlockActivity)callLogAdapter.host, callLogAdapter.activity, ((CallBlockActivity)callLogAdapter.host).blockedList, (List)callLogAdapter.helper, 2);
                    ((CallBlockActivity)callLogAdapter.host).binding.recyclerView.setAdapter(((CallBlockActivity)callLogAdapter.host).adapter);
                    ((CallBlockActivity)callLogAdapter.host).adapter.notifyDataSetChanged();
                }
                unblockSheet.dismiss();
                break;
        }
    }

    /**
     * Kind picks the branch in onClick. Owner and target are cast to the types that branch
     * expects.
     */
    public DialogClickListener(final Object owner, final int position, final Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }
}
