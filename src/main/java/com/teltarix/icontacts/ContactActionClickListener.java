/*
 * Handles taps on the contact detail screen, choosing one of nine behaviours by the action id
 * fixed at construction. Branches 0, 4 and the default open a bottom-sheet dialog. Their confirm
 * and cancel buttons are wired to ContactDialogActionListener or to dismiss listeners. The other
 * branches launch outside activities from intents built on the extras of the intent that started
 * the activity ("fphone", "femail"). Most launches call Myapplication.disableAds first. Each
 * branch works on the activity held in the activity field.
 */
package com.teltarix.icontacts;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.open.Myapplication;

public final class ContactActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 7 each have their own case, and any other value
     * falls through to the remove-favorites dialog.
     */
    public final int actionId;
    public final ContactShowActivity activity;

    public ContactActionClickListener(ContactShowActivity contactShowActivity, int i) {
        this.actionId = i;
        this.activity = contactShowActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        ContactShowActivity contactShowActivity = this.activity;
        switch (i) {
            case 0:
                // TextUtils.isEmpty is true for both a missing (null) and an empty "fphone" extra,
                // so the block dialog never opens without a number.
                if (TextUtils.isEmpty(contactShowActivity.getIntent().getStringExtra("fphone"))) {
                    Toast.makeText(contactShowActivity, "Enter Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                BottomSheetDialog dialogWrapper = new BottomSheetDialog(contactShowActivity, R.style.BottomSheetDialog);
                dialogWrapper.setContentView(R.layout.delete_dialog_layout);
                dialogWrapper.setCancelable(true);
                TextView textView = dialogWrapper.findViewById(R.id.tv_deletes);
                TextView textView2 = dialogWrapper.findViewById(R.id.tv_cancels);
                TextView textView3 = dialogWrapper.findViewById(R.id.tv_texts);
                // The block state is read once while the dialog is built, so the wording shows the
                // state at open time; the confirm button gets ContactDialogActionListener action 1
                // whichever wording is shown.
                if (BlockedNumberContract.isBlocked(contactShowActivity, contactShowActivity.getIntent().getStringExtra("fphone"))) {
                    textView3.setText("Are you sure you want to unblock this number?");
                    textView.setText("Unblock Contact");
                } else {
                    textView3.setText("You will not receive phone calls from people on the block list.");
                    textView.setText("Block Contact");
                }
                textView.setOnClickListener(new ContactDialogActionListener(contactShowActivity, dialogWrapper, 1));
                textView2.setOnClickListener(new DismissClickListener(dialogWrapper, 1));
                dialogWrapper.show();
                return;
            case 1:
                contactShowActivity.getClass();
                DialogUtils.pressBack(contactShowActivity);
                return;
            case 2:
                contactShowActivity.getClass();
                Intent intent = new Intent(Intent.ACTION_EDIT);
                // The "femail" extra must hold a decimal contact id, which becomes the last path
                // segment of the Contacts content URI; Long.parseLong throws NumberFormatException
                // for null or non-numeric text, and this branch does not catch it.
                intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactShowActivity.getIntent().getStringExtra("femail"))));
                // Asks the contacts editor to close itself once the save completes, so the user
                // comes back to this screen.
                intent.putExtra("finishActivityOnSaveCompleted", true);
                new Myapplication();
                Myapplication.disableAds();
                contactShowActivity.startActivity(intent);
                return;
            case 3:
                contactShowActivity.getClass();
                try {
                    // If the extra is absent, string concatenation puts the text "null" after the
                    // scheme; any exception from building or starting the intent, including a
                    // missing handler, ends in the toast.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + contactShowActivity.getIntent().getStringExtra("fphone")));
                    new Myapplication();
                    Myapplication.disableAds();
                    contactShowActivity.startActivity(intent2);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(contactShowActivity, "Message app not installed on your device", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                contactShowActivity.getClass();
                BottomSheetDialog dialogWrapper2 = new BottomSheetDialog(contactShowActivity, R.style.BottomSheetDialog);
                dialogWrapper2.setContentView(R.layout.delete_dialog_layout1);
                dialogWrapper2.setCancelable(true);
                TextView textView4 = dialogWrapper2.findViewById(R.id.tv_cancels);
                RecyclerView recyclerView = dialogWrapper2.findViewById(R.id.rv_contact_list);
                // The rows come from the activity's phoneList, and the activity is passed both as
                // the context and as the adapter's third argument.
                ItemAdapter itemAdapter = new ItemAdapter(contactShowActivity, contactShowActivity.phoneList, contactShowActivity);
                recyclerView.setLayoutManager(new LinearLayoutManager(contactShowActivity));
                recyclerView.setAdapter(itemAdapter);
                textView4.setOnClickListener(new DismissClickListener(dialogWrapper2, 0));
                dialogWrapper2.show();
                return;
            case 5:
                contactShowActivity.getClass();
                try {
                    Intent intent3 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactShowActivity.getIntent().getStringExtra("fphone")));
                    intent3.putExtra("sms_body", "");
                    // setPackage limits resolution to one app package, so when that package is not
                    // installed startActivity throws and the catch shows the toast.
                    intent3.setPackage("com.whatsapp");
                    new Myapplication();
                    Myapplication.disableAds();
                    contactShowActivity.startActivity(intent3);
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(contactShowActivity, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                contactShowActivity.getClass();
                try {
                    // Only ActivityNotFoundException is caught here, whereas the two SMS-style
                    // branches catch any Exception.
                    Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:your_email"));
                    intent4.putExtra(Intent.EXTRA_SUBJECT, "your_subject");
                    intent4.putExtra(Intent.EXTRA_TEXT, "your_text");
                    new Myapplication();
                    Myapplication.disableAds();
                    contactShowActivity.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException unused3) {
                    Toast.makeText(contactShowActivity, "Mail app not installed on your device", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 7:
                contactShowActivity.getClass();
                Intent intent5 = new Intent(Intent.ACTION_SEND);
                intent5.setType("text/plain");
                intent5.putExtra(Intent.EXTRA_TEXT, contactShowActivity.getIntent().getStringExtra("fphone"));
                // Unlike the other launch branches, disableAds runs here only when the "counts"
                // value read through PrefsHelper is at most 1, so a value of 0 or 1 triggers it
                // and 2 does not.
                if (PrefsHelper.getInt(0, "counts") <= 1) {
                    new Myapplication();
                    Myapplication.disableAds();
                }
                contactShowActivity.startActivity(intent5);
                return;
            default:
                // Reached for any actionId outside 0 to 7; confirming passes action 0 to
                // ContactDialogActionListener.
                contactShowActivity.getClass();
                BottomSheetDialog dialogWrapper3 = new BottomSheetDialog(contactShowActivity, R.style.BottomSheetDialog);
                dialogWrapper3.setContentView(R.layout.delete_dialog_layout);
                dialogWrapper3.setCancelable(true);
                TextView textView5 = dialogWrapper3.findViewById(R.id.tv_deletes);
                TextView textView6 = dialogWrapper3.findViewById(R.id.tv_cancels);
                ((TextView) dialogWrapper3.findViewById(R.id.tv_texts)).setText("Are you sure you want to remove this number?");
                textView5.setText("Remove Favorites");
                textView5.setOnClickListener(new ContactDialogActionListener(contactShowActivity, dialogWrapper3, 0));
                textView6.setOnClickListener(new DialogDismissListener(dialogWrapper3, 2));
                dialogWrapper3.show();
                return;
        }
    }
}
