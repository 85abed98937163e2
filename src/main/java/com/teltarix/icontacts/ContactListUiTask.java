/*
 * Runs on the main thread for the contact-list fragment that the task holds as its target, and
 * branches on the step number.
 */
package com.teltarix.icontacts;

import android.view.View;

/**
 * Main-thread steps of the contact load (WorkerDelegateTask 13). Step 0 shows the progress bar;
 * step 1 hides it and shows the loaded contacts in a new adapter.
 */
public final class ContactListUiTask implements Runnable {
    public final WorkerDelegateTask task;
    public final int step;

    public ContactListUiTask(WorkerDelegateTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public final void run() {
        ContactListFragment fragment = (ContactListFragment) task.target;
        // A fragment detached before this runs has no activity, so both steps are skipped rather
        // than touching its views.
        if (fragment.getActivity() == null) {
            return;
        }
        if (step == 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        // A fresh adapter over the fragment's contacts list replaces the previous one.
        fragment.adapter = new ContactListAdapter(fragment.getActivity(), fragment.contacts);
        fragment.mListView.setAdapter(fragment.adapter);
    }
}
