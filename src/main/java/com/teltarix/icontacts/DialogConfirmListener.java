/*
 * Serves as the confirm button of many dialogs; the action code picks both the work done and how
 * owner and payload are cast. Most codes treat payload as the dialog to dismiss and owner as the
 * screen or listener that opened it. The default code treats payload as a URI string instead. A
 * code paired with the wrong owner type fails with ClassCastException on click, so each caller
 * must pass the types its case expects.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.setting.FullViewPhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DialogConfirmListener implements View.OnClickListener {
    public  final Object owner;
    public  final int action;
    public  final Object payload;

    public DialogConfirmListener(Object owner, int action, Object payload)
    {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            // Exit confirmation: stores 1 under background_app, then finishes every activity of
            // the task.
            case 0:
                ((BottomSheetDialog) payload).dismiss();
                PrefsHelper.putInt(1, "background_app");
                ((MainActivity) owner).finishAffinity();
                break;

            // Opens this app's page in the system settings. The result returns to the permission
            // screen under that screen's requestCode.
            case 1:
                ((AlertDialog) payload).dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ((PermissionActivity) owner).getPackageName(), null);
                intent.setData(uri);
                ((PermissionActivity) owner).startActivityForResult(intent, ((PermissionActivity) owner).requestCode);
                break;

            // Declining permissions leaves the app by finishing the whole task.
            case 2:
                ((BottomSheetDialog) payload).dismiss();
                ((PermissionActivity) owner).finishAffinity();
                break;

            // Marks the contact as a favourite: the buttons swap first, then STARRED = 1 is
            // written for the contact id in femail. This reverses ContactDialogActionListener kind
            // 0.
            case 3: {
                ((ContactShowActivity) ((ClickDispatcher) owner).target).favButton.setVisibility(View.GONE);
                ((ContactShowActivity) ((ClickDispatcher) owner).target).unfavButton.setVisibility(View.VISIBLE);

                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.STARRED, 1);
                ((ContactShowActivity) ((ClickDispatcher) owner).target).getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id=?", new String[]{((ContactShowActivity) ((ClickDispatcher) owner).target).getIntent().getStringExtra("femail")});
                ((BottomSheetDialog) payload).dismiss();
                break;
            }

            case 4:
                ArrayList callLogResults = new ArrayList<>();
                CallLogReader callLogHelper = CallLogReader.getInstance(((RecentsHeaderClickListener) owner).fragment.requireContext());
                // The loaddata preference picks the source: "all" fills the reader's allCalls, and
                // anything else calls getCallLog and uses the static missedCalls list.
                if (PrefsHelper.getString("loaddata").equals("all")) {
                    callLogHelper.loadCallLog();
                    callLogResults = callLogHelper.allCalls;
                } else {
                    callLogHelper.getCallLog();
                    callLogResults = CallLogReader.missedCalls;
                }

                // The list goes to CallLogRunnable code 5 on a single-thread executor made for
                // this click; shutdown lets that one task finish and then ends the thread.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new CallLogRunnable(((RecentsHeaderClickListener) owner), 5, callLogResults));
                executorService.shutdown();

                ((BottomSheetDialog) payload).dismiss();
                break;

            case 5:
                ((CallLogClickListener) owner).holder.adapter.deleteCallLogById(((CallLogEntry) ((List) ((CallLogClickListener) owner).holder.adapter.items).get(((CallLogClickListener) owner).holder.getAdapterPosition())).id);
                // In missed mode, the item at that same position is also removed from the
                // adapter's list, and the whole list is redrawn.
                if (PrefsHelper.getString("loaddata").equals("missed"))
                {
                    ((List) ((CallLogClickListener) owner).holder.adapter.items).remove(((CallLogClickListener) owner).holder.getAdapterPosition());
                    ((CallLogClickListener) owner).holder.adapter.notifyDataSetChanged();
                }
                // The static listener, when one is set, is notified through onCallLogChanged.
                LogListener listener = CallLogAdapter.logListener;
                if (listener != null)
                    listener.onCallLogChanged();

                ((BottomSheetDialog) payload).dismiss();
                break;
            case 6:
                // Flags RecentCallsFragment for a reload, then deletes the call whose id came in
                // the detail screen's intent, and closes that screen.
                RecentCallsFragment.needsReload = true;
                String[] sf = {((RecentCallActionListener) owner).activity.getIntent().getStringExtra("id")};
                ((RecentCallActionListener) owner).activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=?", sf);
                Toast.makeText(((RecentCallActionListener) owner).activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
                ((RecentCallActionListener) owner).activity.finish();

                ((BottomSheetDialog) payload).dismiss();
                break;
            // Toggles blocking for the intent's number. The freshly read isBlocked decides whether
            // to unblock the number or insert it into the blocked list, and the label shows the
            // action now available.
            case 7:
                ((RecentCallActionListener) owner).activity.isBlocked = BlockedNumberContract.isBlocked(((RecentCallActionListener) owner).activity, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                if (((RecentCallActionListener) owner).activity.isBlocked) {
                    ((RecentCallActionListener) owner).activity.blockLabel.setText("Block this Caller");
                    BlockedNumberContract.unblock(((RecentCallActionListener) owner).activity, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                } else {
                    ((RecentCallActionListener) owner).activity.blockLabel.setText("UnBlock");
                    ContentValues values = new ContentValues();
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                    ((RecentCallActionListener) owner).activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                }

                ((BottomSheetDialog) payload).dismiss();
                break;
            default:
                // A non-null payload is saved as the wallpaper uri, with 13 stored under both
                // wallpaper and set; a null payload only shows the retry toast. Either way the
                // photo screen then goes back.
                if (payload != null) {
                    PrefsHelper.putString("uri", (String) payload);
                    PrefsHelper.putInt(13, "wallpaper");
                    PrefsHelper.putInt(13, "set");
                } else {
                    Toast.makeText(((FullViewPhotoActivity) owner), "Please try again.", Toast.LENGTH_SHORT).show();
                }
                ((FullViewPhotoActivity) owner).onBackPressed();
                break;
        }
    }


}
