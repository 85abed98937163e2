/*
 * List adapter that shows contacts sorted by ContactComparator, with an AlphabetIndexer built from
 * the sorted list to mark where each letter section starts. Each row is either inflated from
 * R.layout.contactlist into a new LinearLayout or reused from convertView. A row shows a section
 * header only at a section start, and only when sectionsHidden is false.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ContactListAdapter extends ArrayAdapter {
	public AlphabetIndexer sectionIndex;
	public final int layoutResId;
	public boolean sectionsHidden;

	public ContactListAdapter(Context context, List list) {
		super(context, R.layout.contactlist, list);
		this.sectionsHidden = false;
		this.sectionIndex = null;
		this.layoutResId = R.layout.contactlist;
		// Sorting comes before the indexer is built, so section starts match item positions;
		// Collections.sort reorders the caller's list in place.
		Collections.sort(list, new ContactComparator());
		this.sectionIndex = new AlphabetIndexer(list);
	}

	public final View createRowView(final int position, final View convertView, final ViewGroup parent) {
		final DeviceContact contact = (DeviceContact) this.getItem(position);
		final LinearLayout row;
		if (convertView == null) {
			row = new LinearLayout(this.getContext());
			((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, row, true);
		} else {
			row = (LinearLayout) convertView;
		}
		final TextView textView = row.findViewById(R.id.sectionTextView);
		// A section header is shown only on the first row of each section
		if (this.sectionsHidden || Arrays.binarySearch(this.sectionIndex.sectionStarts, position) <= -1) {
			textView.setVisibility(View.GONE);
		} else {
			final int sectionOf = AlphabetIndexer.sectionOf(contact.name);
			textView.setText(AlphabetIndexer.SECTIONS[sectionOf]);
			textView.setVisibility(View.VISIBLE);
		}
		final TextView textView2 = row.findViewById(R.id.infoRowContainer).findViewById(R.id.nickNameView);
		textView2.setText(contact.name);
		textView2.setText(" " + contact.name);
		return row;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		return this.createRowView(position, convertView, parent);
	}
}
