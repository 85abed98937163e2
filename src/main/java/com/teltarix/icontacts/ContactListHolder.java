/*
 * Looks up every view of a favourite row once when the holder is built. It also keeps the owning
 * CallLogAdapter, whose activity ContactClickListener uses to start intents and show dialogs.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one favourite row (fav_list).
 */
public final class ContactListHolder extends ViewHolderBase {
    /**
     * The adapter link lets the click listeners made for this row reach the hosting activity.
     */
    public final CallLogAdapter adapter;
    public final SwipeLayout bgLayout;
    public final View rlayout;
    public final TextView txtFirstLetter;
    public final TextView tTitle;
    public final TextView tNumber;
    public final ImageView call;
    public final ImageView editArrow;
    public final ImageView delete;

    public ContactListHolder(CallLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById returns null for an id missing from the row layout, so a layout change must
        // keep these ids.
        bgLayout = itemView.findViewById(R.id.bgLayout);
        rlayout = itemView.findViewById(R.id.rlayout);
        txtFirstLetter = itemView.findViewById(R.id.txtFirstLetter);
        tTitle = itemView.findViewById(R.id.tTitle);
        tNumber = itemView.findViewById(R.id.tNumber);
        call = itemView.findViewById(R.id.call);
        editArrow = itemView.findViewById(R.id.editArrow);
        delete = itemView.findViewById(R.id.delete);
    }
}
