/*
 * Edits or dials the number shown in the keypad's tvMobile field, chosen by a kind fixed at
 * construction. Every click re-reads the field text, so it always works on what is on screen.
 */
package com.teltarix.icontacts;

import android.text.TextUtils;
import android.view.View;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

/**
 * Short clicks of the keypad keys that do not go through KeypadFragment.onClick. Kind 0 (delete
 * key) removes the last typed character, kind 1 (call button) calls the typed number, kind 2 (key
 * 0) appends "0".
 */
public final class KeypadClickListener implements View.OnClickListener {

    public final KeypadFragment fragment;
    public final int kind;

    public KeypadClickListener(KeypadFragment keypadFragment, int i) {
        this.fragment = keypadFragment;
        this.kind = i;
    }

    @Override
    public void onClick(View view) {
        KeypadFragment keypadFragment = this.fragment;
        String text = keypadFragment.binding.tvMobile.getText().toString();
        if (kind == 0) {
            // On an empty field nothing is cut and the text is set back unchanged; "123" becomes
            // "12".
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
            // Written back even when unchanged, so the field is reset on every delete click.
            keypadFragment.binding.tvMobile.setText(text);
        } else if (kind == 1) {
            // call indexes the last character, so an empty number is not dialed.
            if (!TextUtils.isEmpty(text)) {
                ContactShowActivity.call(keypadFragment.getHostContext(), text);
            }
        } else {
            // Reached by any kind other than 0 and 1; "12" becomes "120".
            keypadFragment.binding.tvMobile.setText(text + "0");
        }
    }
}
