/*
 * Builds a dial pad screen and matches the typed number against phone contacts. onCreateView
 * inflates the keypad layout, checks that every expected child view exists, keeps the root and
 * sixteen of those views in a KeypadBinding, and prefills the number field from the launching
 * activity's data Uri. Key taps reach onClick, which appends characters to tvMobile; cancel, call,
 * the 0 key and all long presses go to separate listener objects that are handed this fragment. On
 * each resume the number is compared with a static list that loadContacts rebuilds from the
 * contacts provider, and tvName shows either the matching name or an add prompt, with
 * showAddButton set to match. binding is assigned only in onCreateView, so onResume and onClick
 * depend on it having run first.
 */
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
 * Acts as its own click listener for btn1 to btn9, btnHash and btnStar; every other keypad view
 * gets a separate listener object that receives this fragment.
 */
public class KeypadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used by every query loadContacts makes; the cursor holds only these columns, so any column
     * read there must also be listed here.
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
     * Replaced wholesale by ContactDbHelper.getAllContacts in onCreateView; the initial empty list
     * is cleared and dropped at that point.
     */
    public ArrayList<ContactEntry> items = new ArrayList<>();
    /**
     * A snapshot of tvMobile's text taken in onCreateView and again in onResume, so it can lag
     * behind keys pressed since the last resume.
     */
    public String enteredNumber;
    /**
     * Created anew on every onCreateView with the current activity, so a recreated view gets a
     * fresh helper.
     */
    public ContactDbHelper contactStore;
    /**
     * Null until onCreateView runs, then rebuilt there as copies of the stored entries whose
     * number is not null.
     */
    public ArrayList<ContactEntry> filteredItems;

    /**
     * Set in onResume: false only when the entered number equals a loaded contact's number, true
     * otherwise, including an empty field, unless the restriction check skips the update.
     */
    public boolean showAddButton;
    /**
     * Null until onCreateView finishes; onResume and onClick dereference it without a check, so
     * they need the view to have been created.
     */
    public KeypadBinding binding;

    /**
     * Returns the inflated root after verifying, in a fixed order, that each required view id
     * exists; the first missing id ends the chain and is reported by the throw at the end, so in
     * that case no binding is built and no listener is attached. On success it keeps the views in
     * binding, reloads stored entries, prefills the number from the activity intent and wires up
     * all listeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is created once and cached by the fragment, so later view creations
        // reuse it.
        LayoutInflater layoutInflater = getLayoutInflater();
        // With a null parent the inflated tree is detached and the returned view is the layout's
        // own root, which is later cast to ConstraintLayout when the binding is built, so the
        // layout root must be one.
        View inflate = layoutInflater.inflate(R.layout.fragment_keypad, null, false);
        // i always holds the id of the lookup in progress; when a lookup comes back null, the
        // chain is left with i unchanged and the final throw names that id. For example, if btn0
        // and btn1 exist but btn2 does not, i is R.id.btn2 and the message names btn2.
        int i = R.id.btn0;
        // Each lookup is followed by a null check whose failure skips all inner blocks; a view
        // that exists but has another class fails at the cast with ClassCastException instead of
        // reaching the throw.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate,R.id.btn0);
        if (constraintLayout != null) {
            i = R.id.btn1;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn1);
            if (constraintLayout2 != null) {
                i = R.id.btn2;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn2);
                if (constraintLayout3 != null) {
                    i = R.id.btn3;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn3);
                    if (constraintLayout4 != null) {
                        i = R.id.btn4;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn4);
                        if (constraintLayout5 != null) {
                            i = R.id.btn5;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn5);
                            if (constraintLayout6 != null) {
                                i = R.id.btn6;
                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn6);
                                if (constraintLayout7 != null) {
                                    i = R.id.btn7;
                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn7);
                                    if (constraintLayout8 != null) {
                                        i = R.id.btn8;
                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn8);
                                        if (constraintLayout9 != null) {
                                            i = R.id.btn9;
                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btn9);
                                            if (constraintLayout10 != null) {
                                                i = R.id.btnHash;
                                                ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btnHash);
                                                if (constraintLayout11 != null) {
                                                    i = R.id.btnStar;
                                                    ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.btnStar);
                                                    if (constraintLayout12 != null) {
                                                        i = R.id.call_btn;
                                                        // call_btn and layCancel are looked up as ImageViews
                                                        // rather than ConstraintLayouts, and both are kept
                                                        // in the binding.
                                                        ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(inflate, R.id.call_btn);
                                                        if (imageView != null) {
                                                            i = R.id.cl;
                                                            // cl, cl_layout1, cl_none, cl_number and row1 to
                                                            // row4 are only checked for presence; none of them
                                                            // is passed to KeypadBinding.
                                                            ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.cl);
                                                            if (constraintLayout13 != null) {
                                                                i = R.id.cl_layout1;
                                                                ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.cl_layout1);
                                                                if (constraintLayout14 != null) {
                                                                    i = R.id.cl_none;
                                                                    ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.cl_none);
                                                                    if (constraintLayout15 != null) {
                                                                        i = R.id.cl_number;
                                                                        ConstraintLayout constraintLayout16 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.cl_number);
                                                                        if (constraintLayout16 != null) {
                                                                            i = R.id.layCancel;
                                                                            // layCancel later receives both a click listener and
                                                                            // a long-click listener.
                                                                            ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(inflate, R.id.layCancel);
                                                                            if (imageView2 != null) {
                                                                                i = R.id.row1;
                                                                                ConstraintLayout constraintLayout17 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.row1);
                                                                                if (constraintLayout17 != null) {
                                                                                    i = R.id.row2;
                                                                                    ConstraintLayout constraintLayout18 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.row2);
                                                                                    if (constraintLayout18 != null) {
                                                                                        i = R.id.row3;
                                                                                        ConstraintLayout constraintLayout19 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.row3);
                                                                                        if (constraintLayout19 != null) {
                                                                                            i = R.id.row4;
                                                                                            ConstraintLayout constraintLayout20 = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, R.id.row4);
                                                                                            if (constraintLayout20 != null) {
                                                                                                i = R.id.tv_abc;
                                                                                                // The letter and digit labels from tv_abc onward are
                                                                                                // checked for presence only; of all the TextViews
                                                                                                // found, just tv_mobile and tv_name go into the
                                                                                                // binding.
                                                                                                TextView textView = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_abc);
                                                                                                if (textView != null) {
                                                                                                    i = R.id.tv_def;
                                                                                                    TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_def);
                                                                                                    if (textView2 != null) {
                                                                                                        i = R.id.tv_eight;
                                                                                                        TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_eight);
                                                                                                        if (textView3 != null) {
                                                                                                            i = R.id.tv_five;
                                                                                                            TextView textView4 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_five);
                                                                                                            if (textView4 != null) {
                                                                                                                i = R.id.tv_four;
                                                                                                                TextView textView5 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_four);
                                                                                                                if (textView5 != null) {
                                                                                                                    i = R.id.tv_ghi;
                                                                                                                    TextView textView6 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_ghi);
                                                                                                                    if (textView6 != null) {
                                                                                                                        i = R.id.tv_hash;
                                                                                                                        TextView textView7 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_hash);
                                                                                                                        if (textView7 != null) {
                                                                                                                            i = R.id.tv_jkl;
                                                                                                                            TextView textView8 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_jkl);
                                                                                                                            if (textView8 != null) {
                                                                                                                                i = R.id.tv_mno;
                                                                                                                                TextView textView9 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_mno);
                                                                                                                                if (textView9 != null) {
                                                                                                                                    i = R.id.tv_mobile;
                                                                                                                                    // tv_mobile holds the typed number; onClick rewrites
                                                                                                                                    // its whole text on every key, and onResume reads it
                                                                                                                                    // to look for a matching contact.
                                                                                                                                    TextView textView10 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_mobile);
                                                                                                                                    if (textView10 != null) {
                                                                                                                                        i = R.id.tv_name;
                                                                                                                                        // tv_name shows either a matched contact name or an
                                                                                                                                        // add prompt, both set in onResume, and it also gets
                                                                                                                                        // its own click listener.
                                                                                                                                        TextView textView11 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_name);
                                                                                                                                        if (textView11 != null) {
                                                                                                                                            i = R.id.tv_nine;
                                                                                                                                            TextView textView12 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_nine);
                                                                                                                                            if (textView12 != null) {
                                                                                                                                                i = R.id.tv_plus;
                                                                                                                                                TextView textView13 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_plus);
                                                                                                                                                if (textView13 != null) {
                                                                                                                                                    i = R.id.tv_pqrs;
                                                                                                                                                    TextView textView14 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_pqrs);
                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                        i = R.id.tv_seven;
                                                                                                                                                        TextView textView15 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_seven);
                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                            i = R.id.tv_six;
                                                                                                                                                            TextView textView16 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_six);
                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                i = R.id.tv_star;
                                                                                                                                                                // tv_star is fetched as an ImageView, unlike the
                                                                                                                                                                // other tv_ labels, so a TextView with that id would
                                                                                                                                                                // fail this cast.
                                                                                                                                                                ImageView imageView3 = (ImageView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_star);
                                                                                                                                                                if (imageView3 != null) {
                                                                                                                                                                    i = R.id.tv_three;
                                                                                                                                                                    TextView textView17 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_three);
                                                                                                                                                                    if (textView17 != null) {
                                                                                                                                                                        i = R.id.tv_tuv;
                                                                                                                                                                        TextView textView18 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_tuv);
                                                                                                                                                                        if (textView18 != null) {
                                                                                                                                                                            i = R.id.tv_two;
                                                                                                                                                                            TextView textView19 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_two);
                                                                                                                                                                            if (textView19 != null) {
                                                                                                                                                                                i = R.id.tv_wxyz;
                                                                                                                                                                                TextView textView20 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_wxyz);
                                                                                                                                                                                if (textView20 != null) {
                                                                                                                                                                                    i = R.id.tv_zero;
                                                                                                                                                                                    // Last required id; once it is found every null
                                                                                                                                                                                    // check above has passed and the binding can be
                                                                                                                                                                                    // built.
                                                                                                                                                                                    TextView textView21 = (TextView) ViewBindingUtils.findChildViewById(inflate, R.id.tv_zero);
                                                                                                                                                                                    if (textView21 != null) {
                                                                                                                                                                                        // The root cast requires the layout's root to be a
                                                                                                                                                                                        // ConstraintLayout. The arguments are the root, the
                                                                                                                                                                                        // twelve key containers from btn0 to btnStar, the
                                                                                                                                                                                        // two ImageViews, then tv_mobile and tv_name, in
                                                                                                                                                                                        // that order.
                                                                                                                                                                                        binding = new KeypadBinding((ConstraintLayout) inflate, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, imageView, imageView2, textView10, textView11);

                                                                                                                                                                                        // getActivity() is the hosting activity while the
                                                                                                                                                                                        // fragment is attached, which holds during
                                                                                                                                                                                        // onCreateView.
                                                                                                                                                                                        contactStore = new ContactDbHelper(getActivity(), 0);
                                                                                                                                                                                        filteredItems = new ArrayList<>();
                                                                                                                                                                                        if (contactStore != null) {
                                                                                                                                                                                            if (items != null) {
                                                                                                                                                                                                // Clearing before reassignment empties the previous
                                                                                                                                                                                                // list object too, so any other code still holding
                                                                                                                                                                                                // that reference sees it empty rather than stale.
                                                                                                                                                                                                items.clear();
                                                                                                                                                                                                items = contactStore.getAllContacts();
                                                                                                                                                                                                // Copies each stored entry with a non-null number
                                                                                                                                                                                                // into filteredItems as a new ContactEntry with the
                                                                                                                                                                                                // same id, name and number. For example, three
                                                                                                                                                                                                // stored entries of which one has a null number
                                                                                                                                                                                                // leave two in filteredItems, while items keeps all
                                                                                                                                                                                                // three.
                                                                                                                                                                                                for (int i2 = 0; i2 < items.size(); i2++) {
                                                                                                                                                                                                    if (items.get(i2).number != null) {
                                                                                                                                                                                                        filteredItems.add(new ContactEntry(items.get(i2).id, items.get(i2).name, items.get(i2).number));
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                        // Read before the intent number is applied, so it
                                                                                                                                                                                        // holds the layout's initial text rather than the
                                                                                                                                                                                        // prefilled number; onResume reads the field again.
                                                                                                                                                                                        enteredNumber = binding.tvMobile.getText().toString();
                                                                                                                                                                                        // MainActivity.instance must already be set when
                                                                                                                                                                                        // this view is created. String.valueOf on a null Uri
                                                                                                                                                                                        // yields the text null, which is why the check below
                                                                                                                                                                                        // compares against that text instead of testing for
                                                                                                                                                                                        // null.
                                                                                                                                                                                        String intentNumber = String.valueOf(MainActivity.instance.getIntent().getData());
                                                                                                                                                                                        // Logs the raw Uri text at error level on every view
                                                                                                                                                                                        // creation, even when there is no data.
                                                                                                                                                                                        Log.e("vvvv-----", "onCreate---Keypad---strNo  : " + intentNumber);
                                                                                                                                                                                        // A Uri whose text is literally null would be
                                                                                                                                                                                        // treated the same as no data at all.
                                                                                                                                                                                        if (!intentNumber.equals("null")) {
                                                                                                                                                                                            // Removes every "tel:" occurrence from the Uri text,
                                                                                                                                                                                            // e.g. "tel:5550100" becomes "5550100". The text
                                                                                                                                                                                            // comes from Uri.toString, which keeps escapes
                                                                                                                                                                                            // ("%2B" for "+"), so they are decoded.
                                                                                                                                                                                            intentNumber = Uri.decode(intentNumber.replace("tel:", ""));
                                                                                                                                                                                            // Filled before the TextWatcher is attached below,
                                                                                                                                                                                            // so this prefill does not reach NoteTextWatcher;
                                                                                                                                                                                            // moving it after that registration would make the
                                                                                                                                                                                            // watcher see it.
                                                                                                                                                                                            binding.tvMobile.setText(intentNumber);
                                                                                                                                                                                        }

                                                                                                                                                                                        // Attached after the prefill, so it sees every later
                                                                                                                                                                                        // change, including each key press, since onClick
                                                                                                                                                                                        // replaces the whole text through setText.
                                                                                                                                                                                        binding.tvMobile.addTextChangedListener(new NoteTextWatcher(3, this));
                                                                                                                                                                                        binding.tvName.setOnClickListener(new ActionClickListener(4, this));
                                                                                                                                                                                        // KeypadClickListener is registered three times,
                                                                                                                                                                                        // with 0 for layCancel, 1 for call_btn and 2 for
                                                                                                                                                                                        // btn0, so those three taps bypass onClick and its
                                                                                                                                                                                        // switch.
                                                                                                                                                                                        binding.layCancel.setOnClickListener(new KeypadClickListener(this, 0));
                                                                                                                                                                                        // SpeedDialClickListener gets a distinct integer per
                                                                                                                                                                                        // view: 6 for layCancel, 7 for btn0, 8 to 10 for
                                                                                                                                                                                        // btn1 to btn3 and 0 to 5 for btn4 to btn9, eleven
                                                                                                                                                                                        // registrations in all.
                                                                                                                                                                                        binding.layCancel.setOnLongClickListener(new SpeedDialClickListener(this, 6));
                                                                                                                                                                                        binding.callBtn.setOnClickListener(new KeypadClickListener(this, 1));
                                                                                                                                                                                        // Click and long-click listeners are independent, so
                                                                                                                                                                                        // setting btn0's long press before its click
                                                                                                                                                                                        // listener further down does not change either.
                                                                                                                                                                                        binding.btn0.setOnLongClickListener(new SpeedDialClickListener(this, 7));
                                                                                                                                                                                        // These keys route to onClick, which switches on
                                                                                                                                                                                        // each view's tag, so each needs a tag such as 1; a
                                                                                                                                                                                        // view without a tag makes getTag() return null and
                                                                                                                                                                                        // onClick fails on toString().
                                                                                                                                                                                        binding.btn1.setOnClickListener(this);
                                                                                                                                                                                        binding.btn2.setOnClickListener(this);
                                                                                                                                                                                        binding.btn3.setOnClickListener(this);
                                                                                                                                                                                        binding.btn4.setOnClickListener(this);

                                                                                                                                                                                        binding.btn5.setOnClickListener(this);
                                                                                                                                                                                        binding.btn6.setOnClickListener(this);
                                                                                                                                                                                        binding.btn7.setOnClickListener(this);
                                                                                                                                                                                        binding.btn8.setOnClickListener(this);
                                                                                                                                                                                        binding.btn9.setOnClickListener(this);
                                                                                                                                                                                        // btnHash and btnStar also go through onClick and
                                                                                                                                                                                        // are matched by their tags against the # and *
                                                                                                                                                                                        // cases.
                                                                                                                                                                                        binding.btnHash.setOnClickListener(this);
                                                                                                                                                                                        binding.btnStar.setOnClickListener(this);
                                                                                                                                                                                        // Unlike btn1 to btn9, btn0's tap goes to
                                                                                                                                                                                        // KeypadClickListener rather than to this fragment's
                                                                                                                                                                                        // onClick.
                                                                                                                                                                                        binding.btn0.setOnClickListener(new KeypadClickListener(this, 2));
                                                                                                                                                                                        binding.btn1.setOnLongClickListener(new SpeedDialClickListener(this, 8));
                                                                                                                                                                                        binding.btn2.setOnLongClickListener(new SpeedDialClickListener(this, 9));
                                                                                                                                                                                        binding.btn3.setOnLongClickListener(new SpeedDialClickListener(this, 10));
                                                                                                                                                                                        // The long-press integers do not follow the digit:
                                                                                                                                                                                        // btn4 gets 0 here while btn1 got 8.
                                                                                                                                                                                        binding.btn4.setOnLongClickListener(new SpeedDialClickListener(this, 0));
                                                                                                                                                                                        binding.btn5.setOnLongClickListener(new SpeedDialClickListener(this, 1));
                                                                                                                                                                                        binding.btn6.setOnLongClickListener(new SpeedDialClickListener(this, 2));
                                                                                                                                                                                        binding.btn7.setOnLongClickListener(new SpeedDialClickListener(this,  3));
                                                                                                                                                                                        binding.btn8.setOnLongClickListener(new SpeedDialClickListener(this, 4));
                                                                                                                                                                                        binding.btn9.setOnLongClickListener(new SpeedDialClickListener(this, 5));
                                                                                                                                                                                        // Returns the binding's root, which was built from
                                                                                                                                                                                        // the inflated view.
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
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name of id i, for example one ending in id/btn2, so the message names
        // the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Refreshes tvName and showAddButton from the current number: an empty field shows the
     * add-to-contacts prompt, and a non-empty one triggers a fresh loadContacts and a search for
     * an equal number.
     */
    @Override
    public final void onResume() {
        // Runs before the restriction check, so the framework's resume always completes.
        super.onResume();
        // When restricted, neither showAddButton nor tvName is touched, and both keep their previous
        // values.
        if (!PrefsHelper.isPermissionMissing(getContext())) {
            // Re-read here so keys pressed since onCreateView are included in the search.
            enteredNumber = binding.tvMobile.getText().toString();
            // TextUtils.isEmpty is true only for null or zero length, so a field holding only
            // spaces counts as non-empty and goes to the search.
            if (!TextUtils.isEmpty(enteredNumber)) {
                // Runs on every resume while a number is shown, and each run refills the static
                // contacts list from the provider.
                loadContacts(getActivity().getApplicationContext());
                // The add prompt is shown until a match: the first match replaces it and breaks
                // out, so with no contacts loaded the prompt stays.
                showAddButton = true;
                // Non-empty numbers use Add Number as the prompt, while an empty field further
                // down gets + Add to Contacts.
                binding.tvName.setText("Add Number");
                // Iterates the static list loadContacts just refilled; if that call returned early
                // or its query returned null, the previous contents are searched instead.
                for (int i = 0; i < contacts.size(); i++) {
                    // Plain string equality: loaded numbers have spaces removed but enteredNumber
                    // does not, so an entered 555 0100 would not match a stored 5550100, and
                    // +15550100 would not match 5550100 either. Since loadContacts keeps one item
                    // per number, at most one item can be equal.
                    if (enteredNumber.equals(contacts.get(i).number)) {
                        showAddButton = false;
                        binding.tvName.setText((contacts.get(i)).name);
                        break;
                    } else {
                        // Repeats the values set before the loop on each miss, so tvName is
                        // rewritten once per non-matching item scanned before a match or the end.
                        showAddButton = true;
                        binding.tvName.setText("Add Number");
                    }
                }
                // Returns so the empty-number prompt below does not overwrite the search result.
                return;
            }
            // Reached only when the field is empty.
            showAddButton = true;
            binding.tvName.setText("+ Add to Contacts");
        }
    }

    /**
     * Queries all phone rows sorted by display name and refills contacts with one ContactItem per
     * distinct number after spaces are removed. Nothing happens when restricted or when the query
     * returns null.
     */
    public static void loadContacts(Context mContext) {
        // When isPermissionMissing returns true the method returns without querying and leaves
        // contacts unchanged, including any items from an earlier load.
        if (!PrefsHelper.isPermissionMissing(mContext)) {
            // No selection or arguments, so every phone row is returned, ordered by display name
            // ascending. This order decides which name keeps a shared number: if Alice and Bob
            // both have 555 0100, Alice's row comes first and is the one kept.
            Cursor cursor = mContext.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            );
            if (cursor != null) {
                // Created per call, so duplicates are removed only within one query, and the
                // static list is the only state carried between calls.
                Set<String> existingNumbers = new HashSet<>();
                // Cleared only after a non-null cursor is obtained, so a failed query leaves the
                // previous list in place; if reading throws partway, the list keeps only the rows
                // added before the failure.
                contacts.clear();
                try {
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String phoneNumber = cursor.getString(phoneNumberIndex);
                        // Only the space character is removed: 555 010 0 becomes 5550100, but
                        // 555-0100 and (555) 0100 keep their punctuation. A null number stays
                        // null, and since HashSet accepts null, at most one item with a null
                        // number is added.
                        if (phoneNumber != null) {
                            phoneNumber = phoneNumber.replace(" ", "");
                        }
                        // Keeps the first row for each stripped number and skips later ones, so a
                        // contact listed twice with the same number yields a single item.
                        if (!existingNumbers.contains(phoneNumber)) {
                            contacts.add(new ContactItem(name, phoneNumber));
                            existingNumbers.add(phoneNumber);
                        }
                    }
                } finally {
                    // Runs on normal exit and on an exception from the loop, so the cursor is
                    // closed before any error propagates.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Appends the key's character to tvMobile, chosen by the view's tag text, or removes the last
     * character for the cancel tag; a tag matching no case leaves the field unchanged.
     */
    @Override
    public final void onClick(View view) {
        // getTag() must be non-null or toString() throws; the tag text is matched exactly, so a
        // tag of 1 with surrounding spaces would match no case.
        switch (view.getTag().toString()) {
            case "#":
                // Each append replaces the whole text through setText, which also fires the
                // NoteTextWatcher attached in onCreateView; # and * append the same way as digits,
                // so codes such as *123# can be typed.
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
            // The cancel tag deletes one character from the end: 123 becomes 12, and an empty
            // field stays empty.
            case "cancel":
                String text = binding.tvMobile.getText().toString();
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
                // setText runs even when nothing was removed, so the text watcher is also notified
                // for an already empty field.
                binding.tvMobile.setText(text.toString());
                return;
        }
    }


}
