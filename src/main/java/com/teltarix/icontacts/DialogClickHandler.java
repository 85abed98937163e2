/*
 * Handles clicks for several dialogs, choosing the behaviour from mode. Mode 0 retries the splash
 * screen's data load once the network is back. Mode 1 closes the rating dialog and either opens an
 * email feedback chooser or opens the store page and starts an in-app review. Every other mode
 * clears a contact's starred flag and rebuilds the favourites list. Mode 1 reads and writes static
 * state on SplashActivity, and each mode casts the three untyped slots to the types it expects.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teltarix.icontacts.open.Myapplication;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.List;

public final class DialogClickHandler implements View.OnClickListener {

    /**
     * These slots mean different things in each mode. onClick casts them, so passing the wrong
     * type fails with ClassCastException only when the view is clicked.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    // 0: retry from the no-network dialog, 1: rate/feedback dialog, otherwise: remove a contact from favourites
    public final int mode;

    /**
     * The first parameter is stored in secondArg and the second in firstArg. A mode 0 caller
     * therefore passes the activity, then the dialog, then the intent. A favourites caller passes
     * the listener, then the contact, then the bottom sheet.
     */
    public DialogClickHandler(Object secondArg, Object  firstArg, Object thirdArg, int mode) {
        this.mode = mode;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }
    /**
     * This form is for the rating dialog. It fixes mode to 1 and stores the dialog, activity and
     * context in the slots that case 1 reads.
     */
    public DialogClickHandler(Dialog dialog, Activity activity, Context context) {
        this.mode = 1;
        this.firstArg = dialog;
        this.secondArg = activity;
        this.thirdArg = context;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) secondArg;
                Dialog firstArg = (Dialog) this.firstArg;
                Intent thirdArg = (Intent) this.thirdArg;
                Checks.checkParameter(splashActivity, "this$0");
                Checks.checkParameter(firstArg, "$dialog");
                Checks.checkParameter(thirdArg, "$intent");
                // While the network is still unavailable, nothing happens and the dialog stays
                // open, so the user can tap again. Once it is available, the dialog is dismissed
                // before getAPIData runs with the stored intent.
                if (splashActivity.isNetworkAvailable(splashActivity)) {
                    Log.e("hello123456789", "1234566789");
                    firstArg.dismiss();
                    splashActivity.getAPIData(thirdArg);
                }
                break;
            case 1:
                Dialog firstArg1 = (Dialog) this.firstArg;
                Activity secondArg1 = (Activity) this.secondArg;
                Context context = (Context) this.thirdArg;
                Checks.checkParameter(firstArg1, "$dialog");
                Checks.checkParameter(secondArg1, "$activity");
                Checks.checkParameter(context, "$context");
                // The dialog is dismissed before branching, so it closes on both paths below,
                // including when the mail launch fails.
                firstArg1.dismiss();
                // When the shared static flag isRate4 is set, feedback goes by email. Otherwise
                // the store page opens and the in-app review is attempted.
                if (SplashActivity.isRate4) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, SplashActivity.toEmails);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
                    // The intent is restricted to a single mail app package before being wrapped
                    // in a chooser.
                    emailIntent.setPackage("com.google.android.gm");
                    // An ActivityNotFoundException from the launch becomes a short toast instead
                    // of a crash. disableAds runs first, so it has already run even if the launch
                    // throws.
                    try {
                        new Myapplication().disableAds();
                        secondArg1.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new Myapplication().disableAds();
                    // The current shared counter is saved as a string under reviewDialogueCounter.
                    // commit writes synchronously, so the value is stored before the store page
                    // opens.
                    SharedPreferences pref = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                    Checks.checkNotNull(pref);
                    SharedPreferences.Editor editor = pref.edit();
                    String counterReviewValue = String.valueOf(SplashActivity.counterReviewDialog);
                    Checks.checkNotNull(editor);
                    editor.putString("reviewDialogueCounter", counterReviewValue);
                    editor.commit();
                    // Opens this app's store listing, with the URL built from the running package
                    // name.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    // reviewInfo is a shared static. When it is present, the counter is reset to 0
                    // and saved again, which overwrites the value written just above, and then the
                    // review flow starts.
                    if (SplashActivity.reviewInfo != null) {
                        SplashActivity.counterReviewDialog = 0;
                        SharedPreferences pref1 = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
                        Checks.checkNotNull(pref1);
                        SharedPreferences.Editor editor1 = pref1.edit();
                        String counterReviewValue1 = String.valueOf(SplashActivity.counterReviewDialog);
                        Checks.checkNotNull(editor1);
                        editor1.putString("reviewDialogueCounter", counterReviewValue1);
                        editor1.commit();
                        ReviewManager reviewmanager = SplashActivity.reviewManager;
                        Checks.checkNotNull(reviewmanager);
                        ReviewInfo reviewinfo = SplashActivity.reviewInfo;
                        Checks.checkNotNull(reviewinfo);
                        // The Task returned by launchReviewFlow gets a TaskCompleteListener built
                        // with the context and 1, which runs when the flow completes.
                        Task<Void> flowTask = reviewmanager.launchReviewFlow(secondArg1, reviewinfo);
                        Checks.checkExpression(flowTask, "reviewManager!!.launchRe\u2026w(activity, reviewInfo!!)");
                        flowTask.addOnCompleteListener(new TaskCompleteListener(context, 1));
                    } else {
                        // Without reviewInfo, only the store page opens, and a long toast reports
                        // that in-app rating failed.
                        Toast.makeText(context, "In App Rating failed", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2: {
                // Sets the contact's STARRED column to 0, then refreshes the favourites list.
                ContactClickListener listener = (ContactClickListener) secondArg;
                DeviceContact item = (DeviceContact) this.firstArg;
                BottomSheetDialog dialog = (BottomSheetDialog) this.thirdArg;
                String contactId = item.id;
                ContactListHolder holder = listener.holder;
                // A contact with a null id cannot be matched, so only a toast is shown. The sheet
                // is dismissed after either branch.
                if (contactId != null) {
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.STARRED, 0);
                    // The update is made through the content resolver of the adapter's activity.
                    // The id is bound as a selection argument, so only the row whose _id matches
                    // changes.
                    holder.adapter.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id=?", new String[]{item.id});
                    // The adapter's items are replaced with the host fragment's favorites before
                    // any notification. The host must be a FavoritesFragment, or the cast fails.
                    CallLogAdapter adapter = holder.adapter;
                    ((List) adapter.items).clear();
                    ((List) adapter.items).addAll(((FavoritesFragment) adapter.host).favorites);
                    // The static favoritesAdapter is told the whole data set changed, and this
                    // holder's adapter is told the holder's own position was removed.
                    // loadFavorites then runs on the host.
                    FavoritesFragment.favoritesAdapter.notifyDataSetChanged();
                    int position = holder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                    ((FavoritesFragment) adapter.host).loadFavorites();
                } else {
                    Toast.makeText(holder.adapter.activity, "Please try again", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }
            default: {
                // Runs the same steps as mode 2, for any mode other than 0, 1 and 2.
                ContactClickListener listener = (ContactClickListener) secondArg;
                DeviceContact item = (DeviceContact) this.firstArg;
                BottomSheetDialog dialog = (BottomSheetDialog) this.thirdArg;
                String contactId = item.id;
                ContactListHolder holder = listener.holder;
                if (contactId != null) {
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.STARRED, 0);
                    holder.adapter.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id=?", new String[]{item.id});
                    CallLogAdapter adapter = holder.adapter;
                    ((List) adapter.items).clear();
                    ((List) adapter.items).addAll(((FavoritesFragment) adapter.host).favorites);
                    FavoritesFragment.favoritesAdapter.notifyDataSetChanged();
                    int position = holder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                    ((FavoritesFragment) adapter.host).loadFavorites();
                } else {
                    Toast.makeText(holder.adapter.activity, "Please try again", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        }
    }
}
