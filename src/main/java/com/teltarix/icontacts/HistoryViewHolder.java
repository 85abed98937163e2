/*
 * Looks up the row's four text views once at construction, so binding code can fill type, date,
 * time and duration without repeated findViewById calls.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of one row of a number's call history (history_layouts).
 */
public final class HistoryViewHolder extends ViewHolderBase {
    public final TextView typeLabel;
    public final TextView dateLabel;
    public final TextView timeLabel;
    public final TextView durationLabel;

    public HistoryViewHolder(View itemView) {
        // The base class receives the row view first. Each id must exist in the row layout, or its
        // field is null.
        super(itemView);
        typeLabel = itemView.findViewById(R.id.typeLabel);
        dateLabel = itemView.findViewById(R.id.dateLabel);
        timeLabel = itemView.findViewById(R.id.timeLabel);
        durationLabel = itemView.findViewById(R.id.durationLabel);
    }
}
