/*
 * Runs one of several jobs chosen by an integer code, and each code expects its own target class.
 * Codes 13, 14, 19, 21 and 25 load contacts or call log rows on the calling thread and post their
 * UI steps through runOnUiThread, often as new instances with a display-only code (18, 20, 22, 26)
 * that shows a loading view, then post a follow-up task once the data is stored. Codes 23 and 27
 * only show a progress view and post a follow-up. The other codes work directly on views,
 * preferences, speech or vibration.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.recent.FullDetailsActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;
import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.ChangeWallpaperActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class WorkerDelegateTask implements Runnable {
    /**
     * Picks the branch in run; each code expects its own target class, e.g. 13 a
     * ContactListFragment and 15 a CallDispatchTask, and a mismatch fails with ClassCastException.
     */
    public final int taskType;
    public final Object target;

    public WorkerDelegateTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }


    @Override
    public final void run() {
        // Every listed case returns. A type code not listed falls into default
        // and is treated as a wallpaper selection.
        switch (this.taskType) {

            case 13:

                // Posts the first UI step, loads contacts on this thread, then posts the second UI
                // step. When PrefsHelper.isPermissionMissing is true, both the load and the second step
                // are skipped.
                ContactListFragment contactListFragment = (ContactListFragment) this.target;
                // Runs only while the fragment is attached to an activity. The activity is read once,
                // so a detach during the load cannot null it; the UI steps skip a detached fragment.
                Activity contactActivity = contactListFragment.getActivity();
                if (contactActivity != null) {
                    contactActivity.runOnUiThread(new ContactListUiTask(this, 0));

                    if (!PrefsHelper.isPermissionMissing(contactActivity)) {

                        Log.e("vvvv----", "ContactFragment ======onCreateView=== ");
                        // Assigned before the second step is posted, so it is in place when that
                        // step runs.
                        contactListFragment.contacts = new ContactLoader(contactActivity).load();
                        contactActivity.runOnUiThread(new ContactListUiTask(this, 1));

                    }
                }

                return;
            // Same two-step pattern as code 13, here for starred contacts from the phone data
            // table.
            case 14:
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
                // getActivity is read again at each use, so the fragment must stay attached until
                // the last post.
                if (favoritesFragment.getActivity() != null) {
                    favoritesFragment.getActivity().runOnUiThread(new FavoritesUiTask(this, 0));

                    // Load the starred contacts
                    ArrayList<DeviceContact> contacts = favoritesFragment.favorites;
                    // The fragment's own list is refilled in place; clearing it first keeps
                    // repeated runs from appending duplicates.
                    contacts.clear();

                    HashMap<String, String> data = new HashMap<String, String>();
                    HashSet<String> contactNames = new HashSet<String>();
                    final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

                    String[] fromColumns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, "display_name",
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, ContactsContract.CommonDataKinds.Phone.STARRED
                    };


                    // Only starred phone rows are returned, one per number, so a starred contact
                    // with two numbers yields two rows before de-duplication.
                    String selectionFavorite = ContactsContract.CommonDataKinds.Phone.STARRED + "='1'";


                    Cursor list = favoritesFragment.getActivity().getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, fromColumns, selectionFavorite, null,
                                    null);
                    if (list != null) {
                        while (list.moveToNext()) {

                            String _id = list.getString(list.getColumnIndex("contact_id"));
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(_id)));
                            String INTENT_URI = intent.toUri(0);
                            String displayName = list.getString(list.getColumnIndex("display_name"));
                            String number = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            String photo_uri = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                            String star_favourites = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));


                            data.put(displayName, INTENT_URI);
                            // The space-stripped name is both the de-duplication key and the
                            // stored name: "Ann Lee" and "AnnLee" collapse into one entry named
                            // "AnnLee", and the first row wins.
                            String name = displayName.replace(" ", "");
                            // skip contacts whose display name was already added
                            if (!contactNames.contains(name)) {
                                DeviceContact item = new DeviceContact(_id, name, number, photo_uri, star_favourites);
                                contacts.add(item);
                                contactNames.add(name);
                            }

                        }
                        list.close();
                    }
                    // Posted even when the query returned null, in which case the list stays
                    // empty.
                    favoritesFragment.getActivity().runOnUiThread(new FavoritesUiTask(this, 1));
                }
                return;
            // Display-only step posted by code 21; loadingView is static, so it affects whichever
            // view was last stored there.
            case 20:
                CallHistoryFragment.loadingView.setVisibility(View.VISIBLE);
                return;
            case 21:
                // Loads the call log rows for PostCallActivity.number, newest first, then hands
                // them to the fragment and posts CallDispatchTask code 17.
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) this.target;
                if (callHistoryFragment.getActivity() != null) {
                    // Code 20 ignores its target; this instance only fills the slot.
                    callHistoryFragment.getActivity().runOnUiThread(new WorkerDelegateTask(20, this));
                    CallLogReader reader = CallLogReader.getInstance(callHistoryFragment.getContext());

                    // Read from a static field, so it must be set before this runs.
                    String number = PostCallActivity.number;

                    ArrayList<CallLogEntry> allSortCalls = new ArrayList<>();
                    Context context = reader.context;
                    // The permission check uses the reader's context; when it fails no query runs.
                    if (!PrefsHelper.isPermissionMissing(context)) {
                        String[] projection = new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                                CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.GEOCODED_LOCATION};
                        // Exact string match on the stored number, so a number saved with a
                        // country prefix is not found when looked up without it.
                        String selection = CallLog.Calls.NUMBER + "=?";
                        String[] selectionArgs = new String[]{number};
                        Cursor cursor = context.getApplicationContext().getContentResolver()
                                .query(CallLog.Calls.CONTENT_URI, projection, selection, selectionArgs,
                                        CallLog.Calls.DATE + " DESC");
                        if (cursor != null) {
                            // On an empty cursor moveToFirst leaves it after the last row, so the
                            // loop body never runs.
                            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                                CallLogEntry item = new CallLogEntry();
                                item.id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
                                item.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                                item.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                item.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
                                item.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                item.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                                allSortCalls.add(item);
                            }
                            cursor.close();
                        }
                    }
                    // A copy is handed over, and a missing permission still yields an empty list
                    // followed by the dispatch.
                    callHistoryFragment.callLogs = new ArrayList<>(allSortCalls);
                    callHistoryFragment.getActivity().runOnUiThread(new CallDispatchTask(this, 17, reader));
                }

                return;
            case 19:
                // Shows the loading view through case 18, loads the full call log on this thread,
                // then posts CallDispatchTask code 16.
                RecentCallFragment fragmentRecentCall = (RecentCallFragment) this.target;
                if (fragmentRecentCall.getActivity() != null) {
                    // Code 18 shows RecentCallFragment's static loading view.
                    fragmentRecentCall.getActivity().runOnUiThread(new WorkerDelegateTask(18, this));
                    CallLogReader reader = CallLogReader.getInstance(fragmentRecentCall.getContext());
                    reader.loadCallLog();
                    // The fragment gets the reader's own allCalls list rather than a copy as in
                    // code 21.
                    fragmentRecentCall.callLogs = reader.allCalls;
                    fragmentRecentCall.getActivity().runOnUiThread(new CallDispatchTask(this, 16, reader));
                }
                return;
            case 16:
                // Shows the conference-call state: a fixed title, the account label in place of a
                // number, the info button hidden and the default profile image.
                ParentCallActivity parentCallActivity = (ParentCallActivity) this.target;
                parentCallActivity.contactNameView.setText("Conference Call");
                parentCallActivity.contactNumberView.setText(parentCallActivity.accountLabel);
                parentCallActivity.conferenceInfoButton.setVisibility(View.GONE);
                parentCallActivity.userImageView.setImageResource(R.drawable.call_profile);
                return;
            case 18:
                RecentCallFragment.loadingView.setVisibility(View.VISIBLE);
                return;
            // Codes 22 and 24 both show CallLogFragment's static progress bar.
            case 22:
                CallLogFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 23:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                if (callLogFragment.getActivity() != null) {
                    callLogFragment.getActivity().runOnUiThread(new WorkerDelegateTask(22, this));
                    CallLogReader reader = CallLogReader.getInstance(callLogFragment.getContext());

                    // Nothing is loaded here; the reader is only fetched and passed to
                    // CallDispatchTask code 18.
                    callLogFragment.getActivity().runOnUiThread(new CallDispatchTask(this, 18, reader));
                }
                return;
            case 24:
                CallLogFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 26:
                MissedCallsFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 27:
                // The fragment must be attached: getActivity is used without a null check.
                MissedCallsFragment missedCallsFragment = (MissedCallsFragment) this.target;
                missedCallsFragment.getActivity().runOnUiThread(new WorkerDelegateTask(26, this));
                CallLogReader reader = CallLogReader.getInstance(missedCallsFragment.getContext());

                // Shows the progress bar through code 26, then hands the reader to
                // CallDispatchTask code 21 without loading anything here.
                missedCallsFragment.getActivity().runOnUiThread(new CallDispatchTask(this, 21, reader));
                return;
            case 25:
                FullDetailsActivity fullDetailsActivity = (FullDetailsActivity) this.target;
                fullDetailsActivity.runOnUiThread(new FullDetailsUiTask(this, 0));
                // Looks up the calls for the static RecentCallDetailActivity.historyNumber and
                // stores them in the static details field between the two UI steps.
                FullDetailsActivity.details = fullDetailsActivity.detailsRepository.findCallsByNumber(RecentCallDetailActivity.historyNumber);
                fullDetailsActivity.runOnUiThread(new FullDetailsUiTask(this, 1));
                return;
            case 15:
                // The target is a CallDispatchTask, and its own target is the PostCallActivity.
                PostCallActivity postCallActivity = (PostCallActivity) ((CallDispatchTask) this.target).target;
                postCallActivity.onCallLogLoaded(PostCallActivity.getMainList(postCallActivity));
                return;
            case 17:
                // Any "isOpen" value other than "0" enables the announcement: the text is spoken
                // at once, then further speech of the same text is scheduled after the action's
                // delay.
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    DelayedAction delayedAction = (DelayedAction) this.target;
                    CallHolder callHolder = delayedAction.holder;
                    String tag = delayedAction.text;
                    CallHolder.speak(callHolder, tag);
                    delayedAction.holder.scheduleSpeech(delayedAction.delay, tag);
                }
                return;
            case 28:
                ((Vibrator) ((Call_announcerActivity) ((TtsInitListener) this.target).target).getSystemService(Context.VIBRATOR_SERVICE)).cancel();
                return;
            default:
                // Saves the choice under both "wallpaper" and "selected"; the wallpaper id doubles
                // as the adapter position.
                WallpaperSelection wallpaperSelection = (WallpaperSelection) this.target;
                PrefsHelper.putInt(wallpaperSelection.wallpaperId, "wallpaper");
                ((ItemAdapter) wallpaperSelection.adapter).resetSelection();
                ItemAdapter itemAdapter = (ItemAdapter) wallpaperSelection.adapter;
                // The old selection is kept before it is overwritten so both rows rebind: moving
                // from 2 to 5 refreshes rows 2 and 5.
                int previousSelection = itemAdapter.selection;
                itemAdapter.selection = wallpaperSelection.wallpaperId;
                PrefsHelper.putInt(wallpaperSelection.wallpaperId, "selected");
                ((ItemAdapter) wallpaperSelection.adapter).notifyItemChanged(previousSelection);
                ((ItemAdapter) wallpaperSelection.adapter).notifyItemChanged(((ItemAdapter) wallpaperSelection.adapter).selection);
                // Confirms with a short toast shown from the adapter's host activity.
                Toast toast = Toast.makeText((ChangeWallpaperActivity) ((ItemAdapter) wallpaperSelection.adapter).host, "Complete", Toast.LENGTH_SHORT);
                toast.show();
        }


    }
}
