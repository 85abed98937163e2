/*
 * Finds the views of one recent-call row once, at creation, so binding only sets text and icons.
 * It also keeps the adapter that created it, for the row's handlers to reach. Any id missing from
 * the layout leaves its field null.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one recent-call row (recent_list_row).
 */
public final class RecentCallHolder extends ViewHolderBase {
    public final CallLogAdapter adapter;
    public final SwipeLayout mainCont;
    public final View swipeDelete;
    public final View moreIcon;
    public final ImageView callTypeIcon;
    public final ImageView callIcon;
    public final ImageView deleteArrow;
    public final TextView title;
    public final TextView duration;
    public final TextView dateInfo;

    public RecentCallHolder(CallLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mainCont = itemView.findViewById(R.id.mainCont);
        swipeDelete = itemView.findViewById(R.id.swipeDelete);
        moreIcon = itemView.findViewById(R.id.moreIcon);
        callTypeIcon = itemView.findViewById(R.id.callTypeIcon);
        callIcon = itemView.findViewById(R.id.callIcon);
        deleteArrow = itemView.findViewById(R.id.deleteArrow);
        title = itemView.findViewById(R.id.title);
        duration = itemView.findViewById(R.id.duration);
        dateInfo = itemView.findViewById(R.id.dateInfo);
    }
}
