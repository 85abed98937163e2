/*
 * Runs a search in two halves. doInBackground scans a copy of the fragment's contacts and stores
 * the matches under fragment.lock. onPostExecute then, on the main thread and under the same lock,
 * swaps in a new adapter and sets the list's search mode. The returned query tells the main-thread
 * half which branch to take.
 */
package com.teltarix.icontacts;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Filters the contact list by the typed query (contacts whose name, ignoring case, or number
 * contains it) off the main thread, then shows the result: the whole list with its index for an empty query,
 * otherwise the matches without section headers or index bar.
 */
public final class ContactSearchTask extends AsyncTask<String, Void, String> {
    public final ContactListFragment fragment;

    public ContactSearchTask(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... queries) {
        // A null query counts as empty: no scan runs, the match list stays empty, and the full
        // list comes back.
        String query = queries[0] == null ? "" : queries[0];
        ArrayList matches = new ArrayList();
        if (query.length() > 0) {
            // Iterating over a copy keeps the loop apart from changes made to contacts while it
            // runs.
            for (Object item : new ArrayList(fragment.contacts)) {
                String name = ((ContactItem) item).name;
                String number = ((ContactItem) item).number;
                // A cancelled task stops scanning and stores the matches found so far.
                if (isCancelled()) {
                    break;
                }
                if (name != null && name.toUpperCase().contains(query) || number != null && number.contains(query)) {
                    matches.add(item);
                }
            }
        }
        synchronized (fragment.lock) {
            fragment.filteredContacts = matches;
        }
        return query;
    }

    @Override
    protected void onPostExecute(String query) {
        // Skipped once the fragment is detached, because the adapter needs an activity.
        if (fragment.getActivity() == null) {
            return;
        }
        synchronized (fragment.lock) {
            if (query.length() == 0) {
                fragment.searchActive = false;
                fragment.mListView.setInSearchMode(false);
                fragment.adapter = new ContactListAdapter(fragment.getActivity(), fragment.contacts);
            } else {
                fragment.searchActive = true;
                fragment.mListView.setInSearchMode(true);
                fragment.adapter = new ContactListAdapter(fragment.getActivity(), fragment.filteredContacts);
                fragment.adapter.sectionsHidden = true;
            }
            fragment.mListView.setAdapter(fragment.adapter);
        }
    }
}
