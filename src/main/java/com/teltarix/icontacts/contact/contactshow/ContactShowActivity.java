/*
 * Shows one contact from intent extras: name, photo, phone numbers, a note kept in
 * ContactDbHelper, and favourite and block state, and it hands each action view to a listener
 * object chosen by an integer code. Phone rows for the contact id in "femail" are read from the
 * contacts provider into phoneList, which the QuickReplyAdapter shows; onRestart reloads them and
 * refreshes the name. The static call method places a call by one of three routes:
 * TelecomManager.placeCall with a phone account, a SIM chooser dialog, or a plain ACTION_CALL
 * intent. Which route it takes depends on the API level, the active SIMs and whether a default
 * outgoing account is set.
 */
package com.teltarix.icontacts.contact.contactshow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltarix.icontacts.R;
import com.teltarix.icontacts.Splash_Activity;
import com.teltarix.icontacts.SplashActivity;
import com.teltarix.icontacts.SimOptionClickListener;
import com.teltarix.icontacts.QuickReplyAdapter;
import com.teltarix.icontacts.ContactDbHelper;
import com.teltarix.icontacts.PrefsHelper;
import com.teltarix.icontacts.ContactEntry;
import com.teltarix.icontacts.AlertDialogBuilder;
import com.teltarix.icontacts.SimChooserDialog;
import com.teltarix.icontacts.DialogUtils;
import com.teltarix.icontacts.PhoneEntry;
import com.teltarix.icontacts.ApiInfo;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.teltarix.icontacts.ContactItem;
import com.teltarix.icontacts.NoteTextWatcher;
import com.teltarix.icontacts.NativeAdManager;
import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.ContactActionClickListener;
import com.teltarix.icontacts.EmergencyClickListener;
import com.teltarix.icontacts.BackPressListener;
import com.teltarix.icontacts.ClickDispatcher;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactShowActivity extends SplashActivity implements AppBarLayout.OnOffsetChangedListener {
    public ImageView photoView;
    public TextView nameView;
    public TextView nameTitleView;
    public ConstraintLayout messageLayout;

    public ConstraintLayout mobileLayout;

    public ConstraintLayout videoLayout;

    public ConstraintLayout emergencyLayout;

    public ConstraintLayout emailLayout;
    public RecyclerView mobileList;
    public ContactDbHelper contactDb;
    public TextView shareButton;
    public TextView blockButton;
    public TextView editButton;
    public TextView favButton;
    public TextView unfavButton;
    public EditText notesEdit;
    /**
     * Id of the notes row whose phone equals phoneNumber; set by the lookups in onCreate.
     */
    public String noteId;
    /**
     * The "fphone" extra with every "+91" removed; this is the key used to match note rows.
     */
    public String phoneNumber;
    /**
     * ContactEntry rows from contactDb.getNotes(), replaced on each lookup pass.
     */
    public ArrayList noteList = new ArrayList();
    /**
     * PhoneEntry items shared by reference with the adapter; loadPhoneNumbers only appends to it
     * and never clears it.
     */
    public final ArrayList phoneList = new ArrayList();

    public LinearLayout optionsLayout;

    public boolean matched = false;
    /**
     * Passed as the last argument to SimOptionClickListener and BackPressListener.
     */
    public static final int DEFAULT_FLAG = 0;
    public static final int INIT_MARKER = 0;

    /**
     * Without CALL_PHONE this only requests it and returns. Below API 23 it builds an ACTION_CALL
     * intent. From API 23 on, it needs a non-null SIM list. With one SIM and a default account it
     * calls through the first call-capable account. With several SIMs and a default account it
     * calls through the default account. With no default account it shows the chooser above API
     * 23, or uses the first account on API 23 itself. Any exception falls back to an ACTION_CALL
     * intent.
     */
    public static void call(Activity activity, String number) {
        // Number used by the fallback call intent; loses a trailing '#' once it has been split off
        String dialNumber = number;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            try {
                new Myapplication();
                Myapplication.disableAds();
                Intent intent = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A trailing '#' is split off and added back percent-encoded, so Uri.parse
                    // keeps it in the number instead of reading it as a fragment start. For
                    // example, "*123#" becomes "tel:*123%23".
                    if (number.subSequence(number.length() - 1, number.length()).equals("#")) {
                        dialNumber = number.substring(0, number.length() - 1);
                        String tell = "tel:" + dialNumber + Uri.encode("#");
                        intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(tell));
                        new Myapplication();
                        Myapplication.disableAds();

                    } else {
                        String tell = "tel:" + number;
                        intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(tell));
                        new Myapplication();
                        Myapplication.disableAds();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Used only to build the ApiInfo for the chooser path.
                    Preference preference = new Preference(activity);
                    // A null SIM list reaches the final else below, which returns without
                    // dialling.
                    if (getActiveSims(activity) != null) {

                        if (getActiveSims(activity).size() == 1 && hasDefaultPhoneAccount(activity)) {
                            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                List<PhoneAccountHandle> phoneAccountsList = telecomManager.getCallCapablePhoneAccounts();

                                Uri uri = Uri.fromParts("tel", number, "");
                                Bundle extras = new Bundle();

                                // An empty account list makes get(0) throw; the catch below then
                                // dials with a plain ACTION_CALL intent.
                                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountsList.get(0));

                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                                    telecomManager.placeCall(uri, extras);
                                }
                            }
                            // This returns even if READ_PHONE_STATE was denied, so no call is
                            // placed then; startActivity is never reached with the null intent.
                            return;
                        } else if (hasDefaultPhoneAccount(activity)) {

                            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                List<PhoneAccountHandle> phoneAccountsList = telecomManager.getCallCapablePhoneAccounts();

                                Uri uri = Uri.fromParts("tel", number, "");
                                Bundle extras = new Bundle();
                                PhoneAccountHandle defaultPhoneAccount = null;
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    // Uri.fromParts("tel", "text", null).getScheme() yields "tel",
                                    // so this asks for the default outgoing account for tel URIs.
                                    defaultPhoneAccount = ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE)).getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme());
                                    if (defaultPhoneAccount != null) {
                                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, defaultPhoneAccount);
                                    }
                                }
                                // With no default account reported here, the first call-capable
                                // account is used instead.
                                if (defaultPhoneAccount == null) {
                                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountsList.get(0));
                                }

                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                                    telecomManager.placeCall(uri, extras);


                                }
                            }
                            return;
                        } else {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                // Carries the activity, number, preference and 16 to the chooser;
                                // the SIM choice happens in the listener on each row.
                                ApiInfo apiInfo = new ApiInfo(activity, number, preference, 16);

                                showSimChooser(activity, apiInfo);
                                return;
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);

                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    List<PhoneAccountHandle> phoneAccountsList = telecomManager.getCallCapablePhoneAccounts();

                                    Uri uri = Uri.fromParts("tel", number, "");
                                    Bundle extras = new Bundle();

                                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountsList.get(0));

                                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                                        telecomManager.placeCall(uri, extras);
                                    }
                                }
                                return;

                            } else {
                                if (number.subSequence(number.length() - 1, number.length()).equals("#")) {
                                    dialNumber = number.substring(0, number.length() - 1);
                                    String tell = "tel:" + dialNumber + Uri.encode("#");
                                    intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse(tell));
                                } else {
                                    String tell = "tel:" + number;

                                    intent = new Intent(Intent.ACTION_CALL);

                                    intent.setData(Uri.parse(tell));


                                }
                            }

                        }

                    } else {

                        return;
                    }

                }

                // Only the pre-API-23 branch gets here, and it is the only path with a non-null
                // intent.
                activity.startActivity(intent);
            } catch (Exception exp) {

                Intent intent;
                // Works on dialNumber, which may already have lost its '#'. A '#' still at the end
                // is encoded as %23, as above.
                if (dialNumber.subSequence(dialNumber.length() - 1, dialNumber.length()).equals("#")) {
                    String tell = "tel:" + dialNumber.substring(0, dialNumber.length() - 1) + Uri.encode("#");

                    intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(tell));
                } else {
                    String tell = "tel:" + dialNumber;

                    intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(tell));
                }
                activity.startActivity(intent);
            }
        } else {
            // Request code 100; the call is not retried here once permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
        }
    }


    @SuppressLint("MissingPermission")
    public static boolean hasDefaultPhoneAccount(Activity activity) {
        // Short-circuit order means TelecomManager is queried only after READ_PHONE_STATE is
        // confirmed; the result is true only if a default outgoing account exists.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE))
                .getDefaultOutgoingPhoneAccount(Uri.fromParts("tel", "text", null).getScheme()) != null;
    }


    @SuppressLint("ServiceCast")
    public static void showSimChooser(Context context, ApiInfo apiInfo) {
        // At API 23 and below this does nothing, so no dialog appears.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);

            alertDialogBuilder.applyStyle();
            alertDialogBuilder.cancelable = true;
            alertDialogBuilder.canceledOnTouchOutside = true;
            SimChooserDialog simDialog = new SimChooserDialog(alertDialogBuilder);
            simDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            simDialog.show();
            LinearLayout layoutOption = (LinearLayout) simDialog.findView(R.id.layout_option);
            // Clears the layout's template children so only one row per SIM remains.
            layoutOption.removeAllViews();
            // Without READ_PHONE_STATE this is an empty list and the dialog shows no rows.
            List subscriptionInfoList = getActiveSims(context);

            for (int i = 0; i < subscriptionInfoList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View view = inflater.inflate(R.layout.sim_list, null);
                layoutOption.addView(view);
                TextView textView = view.findViewById(R.id.text_phone_account);
                textView.setText(((SubscriptionInfo) subscriptionInfoList.get(i)).getDisplayName());
                AppCompatImageView imageView = view.findViewById(R.id.image_phone_account);
                imageView.setImageBitmap(((SubscriptionInfo) subscriptionInfoList.get(i)).createIconBitmap(context));
                // Index i is the row's position in subscriptionInfoList, so a click maps back to
                // that SubscriptionInfo.
                view.setOnClickListener(new SimOptionClickListener(apiInfo, i, simDialog, DEFAULT_FLAG));
            }
        }

    }

    public static List getActiveSims(Context context) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // With the permission this returns the framework's list, which call() still checks for
        // null; without it, an empty list.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return subscriptionManager.getActiveSubscriptionInfoList();
        } else {
            return new ArrayList();
        }
    }

    // Skips the exit dialog and performs the default back navigation
    public static void goBack(ContactShowActivity activity) {
        // Calls the private helper, which runs the superclass back handling and so skips this
        // class's override.
        activity.callSuperBackPressed();
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // For example, an offset of -300 gives 300, which is at least 254, so the header name
        // hides and the title name shows. maxScroll is read but not compared.
        int collapseOffset = Math.abs(verticalOffset);
        if (collapseOffset >= 254) {
            nameTitleView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameTitleView.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before any findViewById. The note is loaded before its
        // text watcher is attached, so those setText calls don't reach the watcher.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_show);

        startReceiver();
        FrameLayout nativeAdFrame = findViewById(R.id.native_ad_PE_pkms);

        FrameLayout bannerAdFrame = findViewById(R.id.frame_banner);
        // The "edits" extra must be present, since equals is called on it. "favs" picks argument 3
        // for the native ad instead of 2, and further down it also hides the edit button.
        if (getIntent().getStringExtra("edits").equals("favs")) {
            new NativeAdManager().loadNativeAdIfReady(this, nativeAdFrame, true, 3);

        } else {

            new NativeAdManager().loadNativeAdIfReady(this, nativeAdFrame, true, 2);
        }
        TextView text = findViewById(R.id.text);
        AppBarLayout appbar = findViewById(R.id.abl_bar);
        // Registers this activity so onOffsetChanged receives the collapse offset.
        appbar.addOnOffsetChangedListener(this);
        contactDb = new ContactDbHelper(this, 0);
        this.getIntent().getStringExtra("fname");
        this.getIntent().getStringExtra("fphone");
        this.getIntent().getStringExtra("femail");
        this.getIntent().getStringExtra("ffav");

        // replace removes every "+91" in the string. For example, "+919876543210" becomes
        // "9876543210", and that value keys the notes.
        if (getIntent().getStringExtra("fphone").contains("+91")) {
            phoneNumber = getIntent().getStringExtra("fphone").replace("+91", "");
        } else {
            phoneNumber = getIntent().getStringExtra("fphone");
        }
        notesEdit = findViewById(R.id.et_notss);
        // Looks up the note row for this number; on a hit the note is shown and its id is kept in
        // noteId.
        noteList = contactDb.getNotes();
        // Stops at the first row whose phone matches. If none matches, matched ends false and a
        // row is created below.
        for (int i = 0; i < noteList.size(); i++) {
            if (((ContactEntry) noteList.get(i)).phone.equals(phoneNumber)) {
                notesEdit.setText(((ContactEntry) noteList.get(i)).note);
                noteId = ((ContactEntry) noteList.get(i)).id;
                matched = true;

                break;
            } else {
                matched = false;
            }
        }
        // With no row yet, one is created from the field's current text, then the list is reread
        // so noteId gets the new row's id.
        if (!matched) {
            // Saves whatever text the field holds at this point, under the stripped number.
            contactDb.saveNote(notesEdit.getText().toString(), phoneNumber);
            matched = true;
        }
        noteList = contactDb.getNotes();
        for (int i = 0; i < noteList.size(); i++) {
            if (((ContactEntry) noteList.get(i)).phone.equals(phoneNumber)) {
                notesEdit.setText(((ContactEntry) noteList.get(i)).note);
                noteId = ((ContactEntry) noteList.get(i)).id;
                matched = true;
                break;
            } else {
                matched = false;
            }
        }
        // Added only after the stored note has been put into the field.
        NoteTextWatcher noteTextWatcher = new NoteTextWatcher(2, this);
        notesEdit.addTextChangedListener(noteTextWatcher);
        emergencyLayout = findViewById(R.id.cl_emergancy);
        blockButton = findViewById(R.id.tv_block);
        optionsLayout = findViewById(R.id.ll);
        editButton = findViewById(R.id.edit);

        photoView = findViewById(R.id.iv_image);
        nameView = findViewById(R.id.tv_pName);
        nameTitleView = findViewById(R.id.text1);
        messageLayout = findViewById(R.id.message);
        mobileLayout = findViewById(R.id.mobile);
        videoLayout = findViewById(R.id.video);
        emailLayout = findViewById(R.id.email);
        mobileList = findViewById(R.id.tv_mobile);
        shareButton = findViewById(R.id.tv_shareContact);
        blockButton = findViewById(R.id.tv_block);
        favButton = findViewById(R.id.tv_fav);
        unfavButton = findViewById(R.id.tv_unfav);
        // With no "photod" extra a placeholder drawable is shown; otherwise Glide loads that URI
        // into the image view.
        if (getIntent().getStringExtra("photod") == null) {
            photoView.setImageResource(R.drawable.ic_contact1);
        } else {
            Glide.with(this).load(Uri.parse(getIntent().getStringExtra("photod"))).into(photoView);

        }

        // While PrefsHelper.isPermissionMissing is true no numbers are listed, and onRestart goes to
        // Splash_Activity instead.
        if (!PrefsHelper.isPermissionMissing(this)) {
            loadPhoneNumbers();
            // The adapter receives phoneList itself, the list loadPhoneNumbers just filled.
            QuickReplyAdapter contactAdapter = new QuickReplyAdapter(ContactShowActivity.this, this.phoneList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mobileList.setLayoutManager(layoutManager);
            mobileList.setAdapter(contactAdapter);
        }


        // The "" + concatenation turns a missing "fname" into the text "null" instead of throwing.
        nameView.setText("" + getIntent().getStringExtra("fname"));
        nameTitleView.setText("" + getIntent().getStringExtra("fname"));
        if (getIntent().getStringExtra("edits").equals("favs")) {
            editButton.setVisibility(View.GONE);
        }
        // "ffav" must be present; "1" shows only the unfavourite button, and any other value shows
        // only the favourite button.
        if (getIntent().getStringExtra("ffav").equals("1")) {
            unfavButton.setVisibility(View.VISIBLE);
            favButton.setVisibility(View.GONE);
        } else {
            favButton.setVisibility(View.VISIBLE);
            unfavButton.setVisibility(View.GONE);
        }
        // BlockedNumberContract.isBlocked needs API 24, so the check runs only above API 23, and
        // the button is hidden on older levels. It checks the raw "fphone", not the stripped
        // phoneNumber.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            if (BlockedNumberContract.isBlocked(this, this.getIntent().getStringExtra("fphone"))) {
                blockButton.setText("UnBlock");

            } else {
                blockButton.setText("Block this Caller");
            }
        } else {
            blockButton.setVisibility(View.GONE);
        }
        // Each view gets a ContactActionClickListener with this activity and its own code from 0
        // to 8. The favourite button is the one exception and uses ClickDispatcher with code 3.
        optionsLayout.setOnClickListener(new ContactActionClickListener(this, 1));
        editButton.setOnClickListener(new ContactActionClickListener(this, 2));
        messageLayout.setOnClickListener(new ContactActionClickListener(this, 3));
        mobileLayout.setOnClickListener(new ContactActionClickListener(this, 4));
        videoLayout.setOnClickListener(new ContactActionClickListener(this, 5));
        emailLayout.setOnClickListener(new ContactActionClickListener(this, 6));
        shareButton.setOnClickListener(new ContactActionClickListener(this, 7));
        favButton.setOnClickListener(new ClickDispatcher(3, this));
        unfavButton.setOnClickListener(new ContactActionClickListener(this, 8));
        emergencyLayout.setOnClickListener(new EmergencyClickListener());
        blockButton.setOnClickListener(new ContactActionClickListener(this, 0));


    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // When the check fails it starts Splash_Activity and leaves this screen as it is.
        if (PrefsHelper.isPermissionMissing(this)) {
            startActivity(new Intent(this, Splash_Activity.class));
        } else {
            // Refreshes the name from the first provider row; getPhoneNumbers runs a new query on
            // each of its three calls here.
            if (getPhoneNumbers().size() > 0) {
                nameView.setText(((ContactItem) getPhoneNumbers().get(0)).name);
                nameTitleView.setText(((ContactItem) getPhoneNumbers().get(0)).name);

            }
            // phoneList is not cleared first. The duplicate check in loadPhoneNumbers keeps
            // numbers already listed from being added again.
            loadPhoneNumbers();
            QuickReplyAdapter contactAdapter = new QuickReplyAdapter(ContactShowActivity.this, this.phoneList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mobileList.setLayoutManager(layoutManager);
            mobileList.setAdapter(contactAdapter);
        }

    }

    @Override
    public final void onBackPressed() {
        // Never calls super itself; normal back navigation is reached only through goBack and
        // callSuperBackPressed.
        DialogUtils.showInterstitial(this, new BackPressListener(this, DEFAULT_FLAG));
    }

    public final ArrayList getPhoneNumbers() {
        ArrayList arrayList = new ArrayList();

        // The "femail" extra is the CONTACT_ID selection value. This yields one ContactItem per
        // phone row, or an empty list.
        Cursor query = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{getIntent().getStringExtra("femail")},
                null);
        // Assumes query returned a cursor; the cursor is closed before the list is returned.
        while (query.moveToNext()) {
            @SuppressLint("Range")
            String phoneNumber = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            @SuppressLint("Range")
            String name = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            arrayList.add(new ContactItem(name, phoneNumber));
        }
        query.close();
        return arrayList;
    }

    public final void loadPhoneNumbers() {
        // Reads Data rows for the contact id in "femail" with the phone MIME type, sorted by
        // display name ignoring case. It skips rows with a null number, a null account type, an
        // account type containing "com.whatsapp", or an empty number.
        if (!PrefsHelper.isPermissionMissing(this)) {
            ContentResolver cr = getContentResolver();
            Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = '" +
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'",
                    new String[]{getIntent().getStringExtra("femail")},
                    "UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");

            if (cur != null) {
                while (cur.moveToNext()) {

                    @SuppressLint("Range")
                    String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    @SuppressLint("Range")
                    String type = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                    @SuppressLint("Range") String starred = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));
                    if (number != null) {
                        if (type != null) {
                            if (!type.contains("com.whatsapp")) {

                                @SuppressLint("Range")
                                String photoUri = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                                if (!number.equals("")) {
                                    // getTypeLabelResource maps the row's TYPE integer to a label
                                    // string. When that text is "Custom", the row's LABEL column
                                    // is used, and a null LABEL falls back to "Custom".
                                    String numberType = getResources().getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))));
                                    if (numberType.equalsIgnoreCase("Custom")) {
                                        numberType = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                                    }
                                    if (numberType == null) {
                                        numberType = "Custom";
                                    }


                                    boolean isDuplicate = false;
                                    for (int i = 0; i < this.phoneList.size(); i++) {
                                        // Numbers are compared with all whitespace removed and
                                        // case ignored, and labels must match exactly. "98765
                                        // 43210" Mobile and "9876543210" Mobile give one entry,
                                        // but the same number labelled Work is added separately.
                                        // The loop scans the whole list without breaking.
                                        if (((PhoneEntry) phoneList.get(i)).number.replaceAll("\\s+", "").equalsIgnoreCase(number.replaceAll("\\s+", "")) && ((PhoneEntry) phoneList.get(i)).label.equals(numberType)) {
                                            isDuplicate = true;
                                        }
                                    }

                                    if (!isDuplicate) {
                                        PhoneEntry phoneEntry = new PhoneEntry(number, numberType, starred);
                                        phoneList.add(phoneEntry);
                                    }
                                }

                            }
                        }
                    }

                }
                // Closed only when the query returned a cursor; a null cursor leaves phoneList as
                // it was.
                cur.close();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        new Myapplication();
        Myapplication.postDelayedAction();
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // The event is dispatched normally first. The focus read before it decides whether the
        // keyboard check runs.
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int[] scrcoords = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent space. For example, with left
            // 0, top 100, screen location (0, 300) and a raw touch at (50, 250), x is 50 and y is
            // 50. Since y is above top 100, an ACTION_UP there hides the keyboard.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }

        return ret;
    }

    /**
     * Private, so only the static goBack reaches the superclass back handling.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }


}
