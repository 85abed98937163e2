/*
 * Runs on the main thread for the favourites load. task.target is cast to FavoritesFragment, so
 * the task must have been built with one.
 */
package com.teltarix.icontacts;

import android.view.View;

/**
 * Main-thread steps of the favourites load (WorkerDelegateTask 14). Step 0 shows the progress
 * bar; step 1 hides it and shows the starred contacts.
 */
public final class FavoritesUiTask implements Runnable {
    public final WorkerDelegateTask task;
    public final int step;

    public FavoritesUiTask(WorkerDelegateTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public final void run() {
        FavoritesFragment fragment = (FavoritesFragment) task.target;
        // A fragment detached before the load finished has no activity; returning here keeps its
        // views untouched.
        if (fragment.getActivity() == null) {
            return;
        }
        if (step == 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // Any step other than 0 takes this path.
        fragment.progressBar.setVisibility(View.GONE);
        FavoritesFragment.updateViews(fragment);
    }
}
