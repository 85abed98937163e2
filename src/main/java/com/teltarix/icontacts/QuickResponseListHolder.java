/*
 * Looks up a quick-response row's text, delete button and drag handle once, so binding doesn't
 * search the view tree again.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of one quick-response row (item_quick_response_list).
 */
public final class QuickResponseListHolder extends ViewHolderBase {
    public final TextView txtNumber;
    public final View btnDelete;
    public final View trigger;

    public QuickResponseListHolder(View itemView) {
        super(itemView);
        txtNumber = itemView.findViewById(R.id.txtNumber);
        btnDelete = itemView.findViewById(R.id.btnDelete);
        trigger = itemView.findViewById(R.id.trigger);
    }
}
