/*
 * Main-thread half of the history load. task.target must be a FullDetailsActivity, and the rows
 * shown come from the static FullDetailsActivity.details list filled before step 1 runs.
 */
package com.teltarix.icontacts;

import android.view.View;

import com.teltarix.icontacts.recent.FullDetailsActivity;

/**
 * The main-thread steps of WorkerDelegateTask 25: 0 shows the progress bar, 1 hides it and shows
 * the loaded history (or the no-data text).
 */
public final class FullDetailsUiTask implements Runnable {
    public final WorkerDelegateTask task;
    public final int step;

    public FullDetailsUiTask(WorkerDelegateTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public final void run() {
        FullDetailsActivity activity = (FullDetailsActivity) task.target;
        if (step == 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // The no-data text is visible only for an empty list. A fresh adapter is set either way,
        // so an empty result shows no old rows.
        activity.noDataView.setVisibility(FullDetailsActivity.details.isEmpty() ? View.VISIBLE : View.GONE);
        activity.recyclerView.setAdapter(new RecentCallsAdapter(FullDetailsActivity.details, activity));
    }
}
