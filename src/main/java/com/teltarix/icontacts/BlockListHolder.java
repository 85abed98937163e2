/*
 * Finds the row's number, label and delete views once, when the holder is made, so binding a row
 * later needs no lookups; the item view is passed up to ViewHolderBase.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of one blocked-number row (item_call_block_list).
 */
public final class BlockListHolder extends ViewHolderBase {
    public final TextView txtNumber;
    public final TextView txtLabel;
    public final View btnDelete;

    public BlockListHolder(View itemView) {
        super(itemView);
        txtNumber = itemView.findViewById(R.id.txtNumber);
        txtLabel = itemView.findViewById(R.id.txtLabel);
        btnDelete = itemView.findViewById(R.id.btnDelete);
    }
}
