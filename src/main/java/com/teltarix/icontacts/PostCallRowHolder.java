/*
 * Keeps the owning RecentCallsAdapter and looks up the row's icon, texts, edit icon and details
 * button once, so the adapter can bind the row and wire its clicks without searching the view
 * again.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one row of the post-call lists (postcall_list_row).
 */
public final class PostCallRowHolder extends ViewHolderBase {
    public final RecentCallsAdapter adapter;
    public final ImageView typeIcon;
    public final TextView nameText;
    public final TextView durationText;
    public final TextView detailText;
    public final View editIcon;
    public final View detailsButton;

    public PostCallRowHolder(RecentCallsAdapter adapter, View itemView) {
        // The lookups read ids from postcall_list_row; an id missing there leaves its field null.
        super(itemView);
        this.adapter = adapter;
        typeIcon = itemView.findViewById(R.id.typeIcon);
        nameText = itemView.findViewById(R.id.nameText);
        durationText = itemView.findViewById(R.id.durationText);
        detailText = itemView.findViewById(R.id.detailText);
        editIcon = itemView.findViewById(R.id.editIcon);
        detailsButton = itemView.findViewById(R.id.detailsButton);
    }
}
