package com.teltarix.icontacts;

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

public final class  DialogClickHandler2 implements View.OnClickListener {
    public  final Object owner;
    public  final int action;
    public  final Object payload;

    public DialogClickHandler2(Object owner,int action,Object payload)
    {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                ((DialogWrapper) payload).dismiss();
                PrefStore.putInt(1, "background_app");
                ((MainActivity) owner).finishAffinity();
                break;

            case 1:
                ((AlertDialog) payload).dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ((PermissionActivity) owner).getPackageName(), null);
                intent.setData(uri);
                ((PermissionActivity) owner).startActivityForResult(intent, ((PermissionActivity) owner).requestCode);
                break;

            case 2:
                ((DialogWrapper) payload).dismiss();
                ((PermissionActivity) owner).finishAffinity();
                break;

            case 3: {
                ((ContactShowActivity) ((ClickDispatcher) owner).host).favButton.setVisibility(8);
                ((ContactShowActivity) ((ClickDispatcher) owner).host).unfavButton.setVisibility(0);

                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.STARRED, 1);
                ((ContactShowActivity) ((ClickDispatcher) owner).host).getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "" + ((ContactShowActivity) ((ClickDispatcher) owner).host).getIntent().getStringExtra("femail"), null);
                ((DialogWrapper) payload).dismiss();
                break;
            }

            case 4:
                ArrayList callLogResults = new ArrayList<>();
                CallLogReader callLogHelper = CallLogReader.getInstance(((CallLogTask) owner).fragment.requireContext());
                if (PrefStore.getString("loaddata").equals("all")) {
                    callLogHelper.loadCallLog();
                    callLogResults = callLogHelper.allCalls;
                } else {
                    callLogHelper.getCallLog();
                    callLogResults = CallLogReader.missedCalls;
                }

                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new CallLogRunnable(((CallLogTask) owner), 5, callLogResults));

                ((DialogWrapper) payload).dismiss();
                break;

            case 5:
                ((CallLogEntry) owner).holder.adapter.deleteCallLogByNumber(((CallLogRow) ((List) ((CallLogEntry) owner).holder.adapter.items).get(((CallLogEntry) owner).holder.getItemPosition())).number);
                if (PrefStore.getString("loaddata").equals("missed"))
                {
                    ((List) ((CallLogEntry) owner).holder.adapter.items).remove(((CallLogEntry) owner).holder.getItemPosition());
                    ((CallLogEntry) owner).holder.adapter.refresh();
                }
                LogListener listener = CallLogAdapter.listener;
                if (listener != null)
                    listener.onCallLogChanged();

                ((DialogWrapper) payload).dismiss();
                break;
            case 6:
                RecentCallsFragment.needsReload = true;
                String sf = PreferenceUtils.concat("", ((RecentCallActionListener) owner).activity.getIntent().getStringExtra(""));
                ((RecentCallActionListener) owner).activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, sf, null);
                Toast.makeText(((RecentCallActionListener) owner).activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
                ((RecentCallActionListener) owner).activity.finish();

                ((DialogWrapper) payload).dismiss();
                break;
            case 7:
                ((RecentCallActionListener) owner).activity.isBlocked = BlockedNumberContract.isBlocked(((RecentCallActionListener) owner).activity, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                if (((RecentCallActionListener) owner).activity.isBlocked) {
                    ((RecentCallActionListener) owner).activity.blockLabel.setText("Block this Caller");
                    BlockHelper.unblock(((RecentCallActionListener) owner).activity, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                } else {
                    ((RecentCallActionListener) owner).activity.blockLabel.setText("UnBlock");
                    ContentValues values = new ContentValues();
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, ((RecentCallActionListener) owner).activity.getIntent().getStringExtra("number"));
                    ((RecentCallActionListener) owner).activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                }

                ((DialogWrapper) payload).dismiss();
                break;
            default:
                if (payload != null) {
                    PrefStore.putString("uri", (String) payload);
                    PrefStore.putInt(13, "wallpaper");
                    PrefStore.putInt(13, "set");
                } else {
                    Toast.makeText(((FullViewPhotoActivity) owner), "Please try again.", Toast.LENGTH_SHORT).show();
                }
                ((FullViewPhotoActivity) owner).onBackPressed();
                break;
        }
    }


}
