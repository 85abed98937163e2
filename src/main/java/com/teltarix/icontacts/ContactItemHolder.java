/*
 * Looks up the label TextView of one call-sheet row once at construction, so binding does not
 * repeat findViewById.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/**
 * Row of the contact screen's call sheet (layout contact_list1): the number's label.
 */
public final class ContactItemHolder extends ViewHolderBase {
    public final TextView label;

    public ContactItemHolder(View itemView) {
        super(itemView);
        this.label = itemView.findViewById(R.id.tv_label);
    }
}
