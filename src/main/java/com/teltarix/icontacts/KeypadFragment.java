package com.teltarix.icontacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Dial-pad screen: builds its view binding by hand from fragment_keypad, appends key presses to
 * tvMobile, and in onResume shows the name of a contact whose number equals the typed text.
 */
public class KeypadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Columns requested from the phone data table. loadContacts looks columns up by name, so
     * reordering this array does not change which value it reads.
     */
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};
    /**
     * Static, so it is shared by every instance and outlives a single view. loadContacts refills
     * it from each query.
     */
    public static final ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * Replaced in onCreateView by the list from contactStore.getAllContacts().
     */
    public ArrayList<ContactEntry> items = new ArrayList<>();
    /**
     * Snapshot of tvMobile's text. It is refreshed in onCreateView and onResume, not on every key
     * press.
     */
    public String enteredNumber;
    public ContactDbHelper contactStore;
    /**
     * Rebuilt in each onCreateView. It holds copies of the entries in items whose number is
     * non-null.
     */
    public ArrayList<ContactEntry> filteredItems;

    /**
     * True when the typed number is empty or matched no loaded contact. False after a match.
     */
    public boolean showAddButton;
    /**
     * Set only in onCreateView. onResume and onClick dereference it, so they must not run before
     * the view exists.
     */
    public KeypadBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is created once and cached by the fragment, so later view creations
        // reuse it.
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; the caller attaches the returned root. With a
        // null parent, the root's layout_* attributes are not applied.
        View inflate = layoutInflater.inflate(R.layout.fragment_keypad, null, false);
        // missingId always holds the id of the view being looked up. When a lookup returns null,
        // the throw at the end reports that id.
        int missingId = R.id.btn0;
        // Each required view must exist before the next is checked. The first missing one stops
        // the chain and falls through to the exception, so the lookup order decides which id is
        // reported.
        ConstraintLayout btn0 = ViewBindingUtils.findChildViewById(inflate,R.id.btn0);
        if (btn0 != null) {
            missingId = R.id.btn1;
            ConstraintLayout btn1 = ViewBindingUtils.findChildViewById(inflate, R.id.btn1);
            if (btn1 != null) {
                missingId = R.id.btn2;
                ConstraintLayout btn2 = ViewBindingUtils.findChildViewById(inflate, R.id.btn2);
                if (btn2 != null) {
                    missingId = R.id.btn3;
                    ConstraintLayout btn3 = ViewBindingUtils.findChildViewById(inflate, R.id.btn3);
                    if (btn3 != null) {
                        missingId = R.id.btn4;
                        ConstraintLayout btn4 = ViewBindingUtils.findChildViewById(inflate, R.id.btn4);
                        if (btn4 != null) {
                            missingId = R.id.btn5;
                            ConstraintLayout btn5 = ViewBindingUtils.findChildViewById(inflate, R.id.btn5);
                            if (btn5 != null) {
                                missingId = R.id.btn6;
                                ConstraintLayout btn6 = ViewBindingUtils.findChildViewById(inflate, R.id.btn6);
                                if (btn6 != null) {
                                    missingId = R.id.btn7;
                                    ConstraintLayout btn7 = ViewBindingUtils.findChildViewById(inflate, R.id.btn7);
                                    if (btn7 != null) {
                                        missingId = R.id.btn8;
                                        ConstraintLayout btn8 = ViewBindingUtils.findChildViewById(inflate, R.id.btn8);
                                        if (btn8 != null) {
                                            missingId = R.id.btn9;
                                            ConstraintLayout btn9 = ViewBindingUtils.findChildViewById(inflate, R.id.btn9);
                                            if (btn9 != null) {
                                                missingId = R.id.btnHash;
                                                ConstraintLayout btnHash = ViewBindingUtils.findChildViewById(inflate, R.id.btnHash);
                                                if (btnHash != null) {
                                                    missingId = R.id.btnStar;
                                                    ConstraintLayout btnStar = ViewBindingUtils.findChildViewById(inflate, R.id.btnStar);
                                                    if (btnStar != null) {
                                                        missingId = R.id.call_btn;
                                                        ImageView callBtn = ViewBindingUtils.findChildViewById(inflate, R.id.call_btn);
                                                        if (callBtn != null) {
                                                            missingId = R.id.cl;
                                                            ConstraintLayout cl = ViewBindingUtils.findChildViewById(inflate, R.id.cl);
                                                            if (cl != null) {
                                                                missingId = R.id.cl_layout1;
                                                                ConstraintLayout clLayout1 = ViewBindingUtils.findChildViewById(inflate, R.id.cl_layout1);
                                                                if (clLayout1 != null) {
                                                                    missingId = R.id.cl_none;
                                                                    ConstraintLayout clNone = ViewBindingUtils.findChildViewById(inflate, R.id.cl_none);
                                                                    if (clNone != null) {
                                                                        missingId = R.id.cl_number;
                                                                        ConstraintLayout clNumber = ViewBindingUtils.findChildViewById(inflate, R.id.cl_number);
                                                                        if (clNumber != null) {
                                                                            missingId = R.id.layCancel;
                                                                            ImageView layCancel = ViewBindingUtils.findChildViewById(inflate, R.id.layCancel);
                                                                            if (layCancel != null) {
                                                                                missingId = R.id.row1;
                                                                                ConstraintLayout row1 = ViewBindingUtils.findChildViewById(inflate, R.id.row1);
                                                                                if (row1 != null) {
                                                                                    missingId = R.id.row2;
                                                                                    ConstraintLayout row2 = ViewBindingUtils.findChildViewById(inflate, R.id.row2);
                                                                                    if (row2 != null) {
                                                                                        missingId = R.id.row3;
                                                                                        ConstraintLayout row3 = ViewBindingUtils.findChildViewById(inflate, R.id.row3);
                                                                                        if (row3 != null) {
                                                                                            missingId = R.id.row4;
                                                                                            ConstraintLayout row4 = ViewBindingUtils.findChildViewById(inflate, R.id.row4);
                                                                                            if (row4 != null) {
                                                                                                missingId = R.id.tv_abc;
                                                                                                TextView tvAbc = ViewBindingUtils.findChildViewById(inflate, R.id.tv_abc);
                                                                                                if (tvAbc != null) {
                                                                                                    missingId = R.id.tv_def;
                                                                                                    TextView tvDef = ViewBindingUtils.findChildViewById(inflate, R.id.tv_def);
                                                                                                    if (tvDef != null) {
                                                                                                        missingId = R.id.tv_eight;
                                                                                                        TextView tvEight = ViewBindingUtils.findChildViewById(inflate, R.id.tv_eight);
                                                                                                        if (tvEight != null) {
                                                                                                            missingId = R.id.tv_five;
                                                                                                            TextView tvFive = ViewBindingUtils.findChildViewById(inflate, R.id.tv_five);
                                                                                                            if (tvFive != null) {
                                                                                                                missingId = R.id.tv_four;
                                                                                                                TextView tvFour = ViewBindingUtils.findChildViewById(inflate, R.id.tv_four);
                                                                                                                if (tvFour != null) {
                                                                                                                    missingId = R.id.tv_ghi;
                                                                                                                    TextView tvGhi = ViewBindingUtils.findChildViewById(inflate, R.id.tv_ghi);
                                                                                                                    if (tvGhi != null) {
                                                                                                                        missingId = R.id.tv_hash;
                                                                                                                        TextView tvHash = ViewBindingUtils.findChildViewById(inflate, R.id.tv_hash);
                                                                                                                        if (tvHash != null) {
                                                                                                                            missingId = R.id.tv_jkl;
                                                                                                                            TextView tvJkl = ViewBindingUtils.findChildViewById(inflate, R.id.tv_jkl);
                                                                                                                            if (tvJkl != null) {
                                                                                                                                missingId = R.id.tv_mno;
                                                                                                                                TextView tvMno = ViewBindingUtils.findChildViewById(inflate, R.id.tv_mno);
                                                                                                                                if (tvMno != null) {
                                                                                                                                    missingId = R.id.tv_mobile;
                                                                                                                                    TextView tvMobile = ViewBindingUtils.findChildViewById(inflate, R.id.tv_mobile);
                                                                                                                                    if (tvMobile != null) {
                                                                                                                                        missingId = R.id.tv_name;
                                                                                                                                        TextView tvName = ViewBindingUtils.findChildViewById(inflate, R.id.tv_name);
                                                                                                                                        if (tvName != null) {
                                                                                                                                            missingId = R.id.tv_nine;
                                                                                                                                            TextView tvNine = ViewBindingUtils.findChildViewById(inflate, R.id.tv_nine);
                                                                                                                                            if (tvNine != null) {
                                                                                                                                                missingId = R.id.tv_plus;
                                                                                                                                                TextView tvPlus = ViewBindingUtils.findChildViewById(inflate, R.id.tv_plus);
                                                                                                                                                if (tvPlus != null) {
                                                                                                                                                    missingId = R.id.tv_pqrs;
                                                                                                                                                    TextView tvPqrs = ViewBindingUtils.findChildViewById(inflate, R.id.tv_pqrs);
                                                                                                                                                    if (tvPqrs != null) {
                                                                                                                                                        missingId = R.id.tv_seven;
                                                                                                                                                        TextView tvSeven = ViewBindingUtils.findChildViewById(inflate, R.id.tv_seven);
                                                                                                                                                        if (tvSeven != null) {
                                                                                                                                                            missingId = R.id.tv_six;
                                                                                                                                                            TextView tvSix = ViewBindingUtils.findChildViewById(inflate, R.id.tv_six);
                                                                                                                                                            if (tvSix != null) {
                                                                                                                                                                missingId = R.id.tv_star;
                                                                                                                                                                ImageView tvStar = ViewBindingUtils.findChildViewById(inflate, R.id.tv_star);
                                                                                                                                                                if (tvStar != null) {
                                                                                                                                                                    missingId = R.id.tv_three;
                                                                                                                                                                    TextView tvThree = ViewBindingUtils.findChildViewById(inflate, R.id.tv_three);
                                                                                                                                                                    if (tvThree != null) {
                                                                                                                                                                        missingId = R.id.tv_tuv;
                                                                                                                                                                        TextView tvTuv = ViewBindingUtils.findChildViewById(inflate, R.id.tv_tuv);
                                                                                                                                                                        if (tvTuv != null) {
                                                                                                                                                                            missingId = R.id.tv_two;
                                                                                                                                                                            TextView tvTwo = ViewBindingUtils.findChildViewById(inflate, R.id.tv_two);
                                                                                                                                                                            if (tvTwo != null) {
                                                                                                                                                                                missingId = R.id.tv_wxyz;
                                                                                                                                                                                TextView tvWxyz = ViewBindingUtils.findChildViewById(inflate, R.id.tv_wxyz);
                                                                                                                                                                                if (tvWxyz != null) {
                                                                                                                                                                                    missingId = R.id.tv_zero;
                                                                                                                                                                                    TextView tvZero = ViewBindingUtils.findChildViewById(inflate, R.id.tv_zero);
                                                                                                                                                                                    if (tvZero != null) {
                                                                                                                                                                                        // Only these 17 views are kept in the binding; the
                                                                                                                                                                                        // other lookups only check that the view exists. The
                                                                                                                                                                                        // root is cast to ConstraintLayout, so the layout's
                                                                                                                                                                                        // root must be of that type.
                                                                                                                                                                                        binding = new KeypadBinding((ConstraintLayout) inflate, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnHash, btnStar, callBtn, layCancel, tvMobile, tvName);

                                                                                                                                                                                        contactStore = new ContactDbHelper(getActivity(), 0);
                                                                                                                                                                                        filteredItems = new ArrayList<>();
                                                                                                                                                                                        if (contactStore != null) {
                                                                                                                                                                                            if (items != null) {
                                                                                                                                                                                                items.clear();
                                                                                                                                                                                                items = contactStore.getAllContacts();
                                                                                                                                                                                                // Entries with a null number are left out. Each kept
                                                                                                                                                                                                // entry is copied into a new ContactEntry rather
                                                                                                                                                                                                // than shared with items.
                                                                                                                                                                                                for (int i = 0; i < items.size(); i++) {
                                                                                                                                                                                                    if (items.get(i).number != null) {
                                                                                                                                                                                                        filteredItems.add(new ContactEntry(items.get(i).id, items.get(i).name, items.get(i).number));
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                        // Read before the intent number is written below, so
                                                                                                                                                                                        // this holds the layout's initial text. onResume
                                                                                                                                                                                        // reads the field again.
                                                                                                                                                                                        enteredNumber = binding.tvMobile.getText().toString();
                                                                                                                                                                                        // String.valueOf turns a null Uri into the
                                                                                                                                                                                        // four-character text "null", which is why the check
                                                                                                                                                                                        // below compares against that string. This also
                                                                                                                                                                                        // needs MainActivity.instance to be set.
                                                                                                                                                                                        String intentNumber = String.valueOf(MainActivity.instance.getIntent().getData());
                                                                                                                                                                                        Log.e("vvvv-----", "onCreate---Keypad---strNo  : " + intentNumber);
                                                                                                                                                                                        if (!intentNumber.equals("null")) {
                                                                                                                                                                                            // Removes every "tel:" occurrence from the Uri text,
                                                                                                                                                                                            // e.g. "tel:5550100" becomes "5550100". The text
                                                                                                                                                                                            // comes from Uri.toString, which keeps escapes
                                                                                                                                                                                            // ("%2B" for "+"), so they are decoded.
                                                                                                                                                                                            intentNumber = Uri.decode(intentNumber.replace("tel:", ""));
                                                                                                                                                                                            // The prefill happens before the watcher is attached
                                                                                                                                                                                            // on the next statement, so the watcher does not see
                                                                                                                                                                                            // this change.
                                                                                                                                                                                            binding.tvMobile.setText(intentNumber);
                                                                                                                                                                                        }

                                                                                                                                                                                        binding.tvMobile.addTextChangedListener(new NoteTextWatcher(3, this));
                                                                                                                                                                                        binding.tvName.setOnClickListener(new ActionClickListener(4, this));
                                                                                                                                                                                        // The delete key handles both a short click and a
                                                                                                                                                                                        // long click.
                                                                                                                                                                                        binding.layCancel.setOnClickListener(new KeypadClickListener(this, 0));
                                                                                                                                                                                        binding.layCancel.setOnLongClickListener(new SpeedDialClickListener(this, 6));
                                                                                                                                                                                        binding.callBtn.setOnClickListener(new KeypadClickListener(this, 1));
                                                                                                                                                                                        // btn0 gets a long-click handler here. Its short
                                                                                                                                                                                        // click is set separately below instead of going
                                                                                                                                                                                        // through onClick.
                                                                                                                                                                                        binding.btn0.setOnLongClickListener(new SpeedDialClickListener(this, 7));
                                                                                                                                                                                        // Keys 1–9, # and * share this fragment's onClick,
                                                                                                                                                                                        // which dispatches on the view's tag rather than its
                                                                                                                                                                                        // id.
                                                                                                                                                                                        binding.btn1.setOnClickListener(this);
                                                                                                                                                                                        binding.btn2.setOnClickListener(this);
                                                                                                                                                                                        binding.btn3.setOnClickListener(this);
                                                                                                                                                                                        binding.btn4.setOnClickListener(this);

                                                                                                                                                                                        binding.btn5.setOnClickListener(this);
                                                                                                                                                                                        binding.btn6.setOnClickListener(this);
                                                                                                                                                                                        binding.btn7.setOnClickListener(this);
                                                                                                                                                                                        binding.btn8.setOnClickListener(this);
                                                                                                                                                                                        binding.btn9.setOnClickListener(this);
                                                                                                                                                                                        binding.btnHash.setOnClickListener(this);
                                                                                                                                                                                        binding.btnStar.setOnClickListener(this);
                                                                                                                                                                                        // setOnClickListener replaces any earlier listener,
                                                                                                                                                                                        // so btn0's presses go to this KeypadClickListener,
                                                                                                                                                                                        // not to onClick.
                                                                                                                                                                                        binding.btn0.setOnClickListener(new KeypadClickListener(this, 2));
                                                                                                                                                                                        // The second argument selects the
                                                                                                                                                                                        // SpeedDialClickListener branch, and the values are
                                                                                                                                                                                        // not in key order: btn1–3 use 8–10, btn4–9 use 0–5,
                                                                                                                                                                                        // layCancel uses 6 and btn0 uses 7. Changing a value
                                                                                                                                                                                        // changes which action that key runs.
                                                                                                                                                                                        binding.btn1.setOnLongClickListener(new SpeedDialClickListener(this, 8));
                                                                                                                                                                                        binding.btn2.setOnLongClickListener(new SpeedDialClickListener(this, 9));
                                                                                                                                                                                        binding.btn3.setOnLongClickListener(new SpeedDialClickListener(this, 10));
                                                                                                                                                                                        binding.btn4.setOnLongClickListener(new SpeedDialClickListener(this, 0));
                                                                                                                                                                                        binding.btn5.setOnLongClickListener(new SpeedDialClickListener(this, 1));
                                                                                                                                                                                        binding.btn6.setOnLongClickListener(new SpeedDialClickListener(this, 2));
                                                                                                                                                                                        binding.btn7.setOnLongClickListener(new SpeedDialClickListener(this,  3));
                                                                                                                                                                                        binding.btn8.setOnLongClickListener(new SpeedDialClickListener(this, 4));
                                                                                                                                                                                        binding.btn9.setOnLongClickListener(new SpeedDialClickListener(this, 5));
                                                                                                                                                                                        return binding.root;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:id/name" form of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Updates the name label for the number currently shown.
     */
    @Override
    public final void onResume() {
        // Runs before the restriction check, so the framework's resume always completes.
        super.onResume();
        // When restricted, neither showAddButton nor tvName is touched, and both keep their previous
        // values.
        if (!PrefsHelper.isPermissionMissing(getContext())) {
            // Read again because the text may have changed through the intent prefill or key
            // presses since the view was created.
            enteredNumber = binding.tvMobile.getText().toString();
            if (!TextUtils.isEmpty(enteredNumber)) {
                // Runs on every resume while a number is shown, and each run refills the static
                // contacts list from the provider.
                loadContacts(getActivity().getApplicationContext());
                // The add prompt is shown until a match: the first match replaces it and breaks
                // out, so with no contacts loaded the prompt stays.
                showAddButton = true;
                binding.tvName.setText("Add Number");
                for (int i = 0; i < contacts.size(); i++) {
                    // Exact string comparison. Stored numbers have only spaces removed, so a
                    // stored "555-0100" does not match a typed "5550100".
                    if (enteredNumber.equals(contacts.get(i).number)) {
                        showAddButton = false;
                        binding.tvName.setText((contacts.get(i)).name);
                        break;
                    } else {
                        showAddButton = true;
                        binding.tvName.setText("Add Number");
                    }
                }
                // Skips the empty-number branch below.
                return;
            }
            // An empty number always shows the add prompt.
            showAddButton = true;
            binding.tvName.setText("+ Add to Contacts");
        }
    }

    /**
     * Queries all phone rows sorted by display name and refills contacts with one ContactItem per
     * distinct number after spaces are removed. Nothing happens when restricted or when the query
     * returns null.
     */
    public static void loadContacts(Context context) {
        if (!PrefsHelper.isPermissionMissing(context)) {
            // Reading this provider needs the contacts read permission. Without it, the resolver
            // throws a SecurityException.
            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            );
            // A null cursor leaves contacts unchanged.
            if (cursor != null) {
                // Duplicates are dropped only among rows of this one query.
                Set<String> existingNumbers = new HashSet<>();
                contacts.clear();
                try {
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String phoneNumber = cursor.getString(phoneNumberIndex);
                        // A null number is kept as null. HashSet accepts null, so at most one
                        // null-number entry is added per call.
                        if (phoneNumber != null) {
                            // Only spaces are removed, e.g. "+1 555 0100" becomes "+15550100".
                            // Dashes and parentheses stay.
                            phoneNumber = phoneNumber.replace(" ", "");
                        }
                        // Rows arrive sorted by name, so for a shared number the alphabetically
                        // first display name is the one kept.
                        if (!existingNumbers.contains(phoneNumber)) {
                            contacts.add(new ContactItem(name, phoneNumber));
                            existingNumbers.add(phoneNumber);
                        }
                    }
                } finally {
                    // Closes the cursor even if reading a row throws.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Handles keys whose listener is this fragment, using each view's tag string.
     */
    @Override
    public final void onClick(View view) {
        // A view without a tag throws a NullPointerException here. A tag that matches no case does
        // nothing.
        switch (view.getTag().toString()) {
            case "#":
                // Each key press replaces the whole text with one character appended, so the text
                // watcher fires once per press.
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "#");
                return;
            case "*":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "*");
                return;
            case "0":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "0");
                return;
            case "1":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "1");
                return;
            case "2":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "2");
                return;
            case "3":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "3");
                return;
            case "4":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "4");
                return;
            case "5":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "5");
                return;
            case "6":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "6");
                return;
            case "7":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "7");
                return;
            case "8":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "8");
                return;
            case "9":
                binding.tvMobile.setText(binding.tvMobile.getText().toString() + "9");
                return;
            // Removes the last character. On empty text it sets empty text again, which still
            // notifies the watcher.
            case "cancel":
                String text = binding.tvMobile.getText().toString();
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
                binding.tvMobile.setText(text);
                return;
        }
    }


}
