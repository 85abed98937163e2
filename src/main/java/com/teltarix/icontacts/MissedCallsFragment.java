/*
 * Builds the missed-calls list only when PrefsHelper.isPermissionMissing returns false; otherwise
 * it returns the inflated layout with no adapter. The load itself runs on a new single-thread
 * executor through WorkerDelegateTask 27, which receives this fragment.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executors;

/**
 * The Missed tab of the Recents screen: the call-log list of missed calls only, loaded like
 * CallLogFragment's list (WorkerDelegateTask 27, then CallDispatchTask 21).
 */
public class MissedCallsFragment extends BaseFragment {
    /**
     * Static, so it holds the bar of the most recently created view and can be reached without a
     * fragment reference.
     */
    public static ProgressBar progressBar;
    public CallLogAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noDataView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reuses the all-calls layout, so the ids looked up below must exist in
        // fragment_all_call_log.
        View inflate = layoutInflater.inflate(R.layout.fragment_all_call_log, viewGroup, false);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        noDataView = inflate.findViewById(R.id.nodata);
        if (!PrefsHelper.isPermissionMissing(getContext())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new CallLogAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // The fields above are assigned before this line because the task receives this
            // fragment and may start at once on the other thread.
            Executors.newSingleThreadExecutor().execute(new WorkerDelegateTask(27, this));
        }
        return inflate;
    }
}
