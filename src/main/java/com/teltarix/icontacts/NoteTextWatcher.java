/*
 * One TextWatcher for two fields, chosen by kind. Only afterTextChanged acts, and it casts target
 * to the type that kind expects, so a wrong pairing fails with a ClassCastException.
 */
package com.teltarix.icontacts;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Kind 2: the note field of the contact screen; each change is saved to the note row whose id the
 * screen keeps in noteId. Kind 3: the keypad's number field; each change redoes the keypad's
 * name match for the typed number.
 */
public final class NoteTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public NoteTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 2:
                ContactShowActivity activity = (ContactShowActivity) this.target;
                // Without a note row id nothing is saved, so text typed before the row exists is
                // not stored.
                if (activity.noteId != null) {
                    activity.contactDb.updateNote(activity.noteId, s.toString());
                }
                return;
            // Any kind other than 2 lands here, not only 3.
            default:
                // The keypad matches the typed number against the contacts in onResume.
                ((KeypadFragment) this.target).onResume();
        }
    }
}
