/*
 * Long-click handler for keypad keys, with keyIndex choosing the action. Most keys dial the
 * speed-dial number stored at a fixed slot of the fragment's filteredItems. They show a toast
 * asking for a number instead when the list is empty or that slot's number is empty. Key 6 clears
 * the number field and key 7 appends a plus sign. Every branch returns true.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.Toast;

import com.teltarix.icontacts.contact.contactshow.ContactShowActivity;

public final class SpeedDialClickListener implements View.OnLongClickListener {

    /**
     * Keys 0 to 5 map to filteredItems slots 3 to 8, keys 8 and 9 map to slots 0 and 1, and any
     * other value except 6 and 7 maps to slot 2.
     */
    public final int keyIndex;
    /**
     * Supplies filteredItems, the host context and the number-field binding; this listener keeps
     * no other state.
     */
    public final KeypadFragment fragment;

    public SpeedDialClickListener(KeypadFragment keypadFragment, int i) {
        this.keyIndex = i;
        this.fragment = keypadFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        int i = this.keyIndex;
        KeypadFragment keypadFragment = this.fragment;
        // Example: keyIndex 0 reads slot 3; a non-empty number there starts a call through
        // ContactShowActivity, and otherwise the toast is shown.
        if (i == 0) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(3)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(3)).number;
                // matches("") is true only for an empty string, so any number that passed the
                // check above reaches the call.
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the long press as handled, so Android does not also deliver a
            // normal click.
            return true;
        } else if (i == 1) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(4)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(4)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 2) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(5)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(5)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 3) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(6)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(6)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 4) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(7)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(7)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 5) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(8)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(8)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 6) {
            // The current field text is copied into the fragment's enteredNumber before clearing.
            keypadFragment.enteredNumber = keypadFragment.binding.tvMobile.getText().toString();
            // clears the entered number
            if (keypadFragment.enteredNumber != null && keypadFragment.enteredNumber.length() > 0) {
                // A substring whose length is the length minus itself is empty, so any text is
                // cleared; empty text skips this step and is written back unchanged.
                keypadFragment.enteredNumber = keypadFragment.enteredNumber.substring(0,
                        keypadFragment.enteredNumber.length() - keypadFragment.enteredNumber.length());
            }
            keypadFragment.binding.tvMobile.setText(keypadFragment.enteredNumber);
            return true;
        } else if (i == 7) {
            // Appends "+" to the text already shown rather than replacing it.
            keypadFragment.binding.tvMobile.setText(keypadFragment.binding.tvMobile.getText().toString() + "+");
            return true;
        } else if (i == 8) {
            // Keys 8 and 9 use the first two slots, 0 and 1.
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(0)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(0)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (i == 9) {
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(1)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(1)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            // Fallback for key 10 and any other index outside 0 to 9, which uses slot 2.
            if (keypadFragment.filteredItems.size() != 0 && !((ContactEntry) keypadFragment.filteredItems.get(2)).number.equals("")) {
                String number = ((ContactEntry) keypadFragment.filteredItems.get(2)).number;
                if (!number.matches("")) {
                    ContactShowActivity.call(keypadFragment.getHostContext(), number);
                }
            } else {
                Toast.makeText(keypadFragment.getHostContext(), "Please enter speed dial number", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }
}
