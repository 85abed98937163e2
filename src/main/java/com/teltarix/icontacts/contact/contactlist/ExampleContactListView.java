/*
 * A list view that subclasses FastScrollListView and only passes the inflation context and
 * attributes to it.
 */
package com.teltarix.icontacts.contact.contactlist;

import android.content.Context;
import android.util.AttributeSet;

import com.teltarix.icontacts.FastScrollListView;

public class ExampleContactListView extends FastScrollListView {

    public ExampleContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



}
