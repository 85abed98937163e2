/*
 * Click handler for the recent-call detail screen that acts on the action code it was built with.
 * Codes 0 to 4 launch SMS, a call, WhatsApp, mail or a text share; code 5 asks to confirm a
 * delete; any other code shows a block or unblock dialog. Every external app launch first calls
 * Myapplication.disableAds.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;

public final class RecentCallActionListener implements View.OnClickListener {
    /**
     * The number selects the switch branch in onClick; there is one listener instance per button
     * and code.
     */
    public final int action;
    public final RecentCallDetailActivity activity;

    public RecentCallActionListener(RecentCallDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                try {
                    // Uses the number shown on screen. A failure to start the activity shows the
                    // toast below.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + activity.numberView.getText().toString()));
                    // The message body starts empty.
                    smsIntent.putExtra("sms_body", "");
                    new Myapplication();
                    // Runs before each external app launch in codes 0, 2, 3 and 4.
                    Myapplication.disableAds();
                    activity.startActivity(smsIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, "Message app not installed on your device", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Unlike codes 0 and 2, which use the number shown on screen, this uses the number
                // passed in the activity's intent; an empty string places no call.
                String number = activity.getIntent().getStringExtra("number");
                if (!number.matches("")) {
                    ContactShowActivity.call(activity, number);
                }
                break;
            case 2:
                try {
                    Uri text = Uri.parse("smsto:" + activity.numberView.getText().toString());
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, text);
                    sendIntent.putExtra("sms_body", "");
                    // Limits the intent to the WhatsApp package; when that app is missing, the
                    // launch throws and the toast below is shown.
                    sendIntent.setPackage("com.whatsapp");
                    new Myapplication();
                    Myapplication.disableAds();
                    activity.startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                try {
                    // Only ActivityNotFoundException is caught here, whereas codes 0 and 2 catch
                    // any Exception.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:your_email"));
                    intent.putExtra(Intent.EXTRA_SUBJECT,"your_subject");
                    intent.putExtra(Intent.EXTRA_TEXT,"your_text");
                    new Myapplication();
                    Myapplication.disableAds();
                    activity.startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    Toast.makeText(activity, "Mail app not installed on your device", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // The shared text is the number from the intent extra; this launch has no try
                // block.
                Intent intent =new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody=activity.getIntent().getStringExtra("number");
                intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                new Myapplication();
                Myapplication.disableAds();
                activity.startActivity(intent);
                break;
            case 5: {
                final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                dialog.setContentView(R.layout.delete_dialog_layout);
                dialog.setCancelable(true);
                final TextView delete = (TextView) dialog.findViewById(R.id.tv_deletes);
                final TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                final TextView txt = (TextView) dialog.findViewById(R.id.tv_texts);
                txt.setText("Are you sure you want to delete this number?");
                delete.setText("Delete Contact");
                // Confirm and cancel each get their own listener, built with this listener, a
                // numeric code and the dialog.
                delete.setOnClickListener(new DialogConfirmListener(this, 6, dialog));
                cancel.setOnClickListener(new CancelClickListener(this, 9, dialog));
                dialog.show();
                break;
            }
            default:
                // TextUtils.isEmpty is true for both null and empty strings, so a missing number
                // shows the toast instead of a dialog.
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("number"))) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                    dialog.setContentView(R.layout.delete_dialog_layout);
                    dialog.setCancelable(true);
                    final TextView delete = (TextView) dialog.findViewById(R.id.tv_deletes);
                    final TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancels);
                    final TextView txt = (TextView) dialog.findViewById(R.id.tv_texts);
                    // The blocked state is queried each time the dialog opens, stored on the
                    // activity, and decides the dialog wording.
                    activity.isBlocked = BlockedNumberContract.isBlocked(activity, activity.getIntent().getStringExtra("number"));
                    if (activity.isBlocked) {
                        txt.setText("Are you sure you want to unlock this number?");
                        delete.setText("Unblock Contact");
                    } else {
                        txt.setText("You will not receive phone calls from people on the block list.");
                        delete.setText("Block Contact");
                    }
                    // Codes 7 and 10 here differ from the 6 and 9 used by the delete dialog.
                    delete.setOnClickListener(new DialogConfirmListener(this, 7, dialog));
                    cancel.setOnClickListener(new CancelClickListener(this, 10, dialog));
                    dialog.show();
                } else {
                    Toast.makeText(activity, "Enter Number", Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

}
