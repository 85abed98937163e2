/*
 * Finds the row's single label view once, when the holder is built, for the adapter to set its
 * text.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of one option row (item_language_list).
 */
public final class LanguageHolder extends ViewHolderBase {
    public final TextView txtLabel;

    public LanguageHolder(View itemView) {
        super(itemView);
        txtLabel = itemView.findViewById(R.id.txtLabel);
    }
}
