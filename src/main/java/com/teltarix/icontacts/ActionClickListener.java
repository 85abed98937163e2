/*
 * Click listener that a screen builds with a kind number and a target object; on each click it
 * runs the one action for that kind on that target. The actions are dismissing a dialog, finishing
 * an app update, starring a contact, opening the favourites picker, opening the contact editor
 * with a typed number, passing a click to the post-call screen, and leaving a screen. Kind and
 * target are fixed at construction, so one instance always does the same thing.
 */
package com.teltarix.icontacts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.recent.FullDetailsActivity;
import com.teltarix.icontacts.setting.CallBlockActivity;
import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.ContactSelectActivity;
import com.teltarix.icontacts.setting.FullViewPhotoActivity;
import com.teltarix.icontacts.setting.GeneralSettingActivity;
import com.teltarix.icontacts.setting.MostConnectedContactActivity;
import com.teltarix.icontacts.setting.NumberTimeActivity;
import com.teltarix.icontacts.setting.QuickRsponseActivity;
import com.teltarix.icontacts.setting.SetLanguageActivity;
import com.teltarix.icontacts.setting.SpeedDialActivity;

/**
 * One listener serves many screens. Kind picks the action, and target must have the type that kind
 * casts to, or a ClassCastException is thrown. Any kind above 15 does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen by the creating screen; values 0 to 15 map to the cases in onClick.
     */
    public final int kind;
    /**
     * Held as Object; it is cast to the type the kind needs only when a click happens.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 closes the dialog that owns the button.
                Dialog dialog = (AlertDialog) obj;
                dialog.dismiss();
                return;
            // Kind 1 hands the click to the splash screen to finish an app update.
            case 1:
                ((SplashActivity) obj).completeAppUpdate();
                return;
            case 2:
                // Kind 2 marks a contact as a favourite; the adapter's host must be a
                // ContactShowActivity.
                ItemAdapter adapter = (ItemAdapter) obj;
                ContentValues contentValues = new ContentValues();
                contentValues.put(ContactsContract.Contacts.STARRED, 1);
                ContactShowActivity contactShowActivity = (ContactShowActivity) adapter.host;
                // Sets STARRED to 1 on the row whose _id equals the "femail" extra of the host's
                // intent; if that extra is absent, String.valueOf turns it into the text "null".
                contactShowActivity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(contactShowActivity.getIntent().getStringExtra("femail"))});
                return;
            case 3:
                FavoritesFragment favoritesFragment = (FavoritesFragment) obj;
                // Kind 3 opens the contact picker with "intents" set to "fav", so the picker knows
                // it is adding favourites.
                Intent putExtra = new Intent(favoritesFragment.getContext(), ContactSelectActivity.class).putExtra("intents", "fav");
                AppInstallChecker.openActivity(favoritesFragment.getActivity(), putExtra);
                return;
            case 4:
                KeypadFragment keypadFragment = (KeypadFragment) obj;
                // Kind 4 does nothing unless the keypad currently shows its add button.
                if (keypadFragment.showAddButton) {
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    // Fills the new contact's phone field with the digits typed on the keypad.
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, keypadFragment.enteredNumber);
                    // Build.VERSION.SDK is the API level as text, so it is parsed before the
                    // comparison; the extra is added only above level 14.
                    if (Integer.valueOf(Build.VERSION.SDK).intValue() > 14) {
                        intent.putExtra("finishActivityOnSaveCompleted", true);
                    }
                    new Myapplication();
                    // Ads are turned off before the contact editor opens.
                    Myapplication.disableAds();
                    keypadFragment.startActivity(intent);
                    return;
                }
                return;
            case 5:
                // Kind 5 passes the clicked view on, so the post-call screen can tell which recent
                // entry was tapped.
                PostCallActivity.handleRecentClick((PostCallActivity) obj, view);
                return;
            case 6:
                FullDetailsActivity fullDetailsActivity = (FullDetailsActivity) obj;
                // Kinds 6, 7, 9, 13 and 15 close their screen through DialogUtils.finishScreen.
                DialogUtils.finishScreen(fullDetailsActivity);
                return;
            case 7:
                CallBlockActivity callblockactivity = (CallBlockActivity) obj;
                DialogUtils.finishScreen(callblockactivity);
                return;
            case 8:
                Call_announcerActivity announcerActivity = (Call_announcerActivity) obj;
                // Kinds 8, 10, 11, 12 and 14 leave their screen through the normal back-press path
                // instead.
                announcerActivity.onBackPressed();
                return;
            case 9:
                FullViewPhotoActivity photoActivity = (FullViewPhotoActivity) obj;
                DialogUtils.finishScreen(photoActivity);
                return;
            case 10:
                GeneralSettingActivity generalSettingActivity = (GeneralSettingActivity) obj;
                generalSettingActivity.onBackPressed();
                return;
            case 11:
                MostConnectedContactActivity mostConnectedActivity = (MostConnectedContactActivity) obj;
                mostConnectedActivity.onBackPressed();
                return;
            case 12:
                NumberTimeActivity numberTimeActivity = (NumberTimeActivity) obj;
                numberTimeActivity.onBackPressed();
                return;
            case 13:
                DialogUtils.finishScreen((QuickRsponseActivity) obj);
                return;
            case 14:
                SetLanguageActivity setLanguageActivity = (SetLanguageActivity) obj;
                setLanguageActivity.onBackPressed();
                return;
            case 15:
                DialogUtils.finishScreen((SpeedDialActivity) obj);
                return;
        }
    }
}
