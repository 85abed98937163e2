/*
 * Fetches the PhoneEntry at the stored position from the adapter's data and dials its number
 * through ContactShowActivity.call, using the adapter's activity as context.
 */
package com.teltarix.icontacts;

import android.view.View;

import java.util.ArrayList;

/**
 * A number row of the contact screen's call sheet: calls that number.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(ItemAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes adapter.data is an ArrayList of PhoneEntry. The position is fixed when
        // the listener is made, so if the list changes afterwards the click dials whatever row now
        // sits there.
        PhoneEntry entry = (PhoneEntry) ((ArrayList) adapter.data).get(position);
        com.teltarix.icontacts.contact.contactshow.ContactShowActivity.call(adapter.activity, entry.number);
    }
}
